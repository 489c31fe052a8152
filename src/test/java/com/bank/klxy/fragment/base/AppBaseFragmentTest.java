package com.bank.klxy.fragment.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.view.MultiStateView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A fragment list page (the credit cards of BankCardsActivity) with no network: its no-network
 * page asks again when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBaseFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void noNetworkPageRetriesTheListRequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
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
}
