/*
 * Two Robolectric tests of list fragments that cannot reach the network. The first removes the
 * active network before BankCardsActivity starts, so CreditCardListFragment's MultiStateView shows
 * its no-network layout; tapping that layout must end on the same layout. The second seeds 11
 * invitees and waits for FriendListActivity's first page of 10. It then scrolls to the end while
 * offline, so the next-page request fails, and taps the failure row once back online to load the
 * 11th invitee.
 */
package com.bank.klxy.fragment.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.FriendListActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.view.MultiStateView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Fragment list pages with no network: the credit cards of BankCardsActivity, whose no-network
 * page asks again when tapped, and the friends' next page, asked for again from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void noNetworkPageRetriesTheListRequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection from the first request on.
        shadowOf(cm).setActiveNetworkInfo(null);
        CreditCardListFragment cards = null;
        for (Fragment f : screens.start(BankCardsActivity.class, null).getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditCardListFragment) {
                cards = (CreditCardListFragment) f;
            }
        }
        MultiStateView states = cards.mMultiStateView;
        assertTrue(states.findViewById(R.id.layout_state_not_network_default).isShown());

        // The tap shows loading and asks again; still offline, that ends on the no-network page.
        states.findViewById(R.id.layout_state_not_network_default).performClick();
        assertTrue(states.findViewById(R.id.layout_state_not_network_default).isShown());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgainFromItsRow() {
        Map<String, Object> user = TestHost.certifiedUser();
        // Eleven invitees fill one page of 10 and leave exactly one for the second page, which is
        // the one made to fail.
        for (int i = 0; i < 11; i++) {
            TestHost.invitee(user);
        }
        FriendListActivity friends = screens.start(FriendListActivity.class, null);
        RecyclerView list = TestHost.find(friends.findViewById(R.id.viewPager), RecyclerView.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestHost.waitFor(() -> adapter.getData().size() == 10);

        // Scrolling to the last row while offline triggers the next-page request, and settle lets
        // that failed request finish before the network returns.
        TestHost.offline(() -> {
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestHost.settle();
        });
        TestHost.waitForText(list, "加载失败，点击重试").performClick();
        // A size of 11 shows that the retry fetched the missing invitee and appended it after the
        // first 10.
        TestHost.waitFor(() -> adapter.getData().size() == 11);
    }
}
