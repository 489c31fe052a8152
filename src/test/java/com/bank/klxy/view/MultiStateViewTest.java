/*
 * Robolectric tests of the multi-state page wrapper on two screens, PolicyActivity for a plain
 * page and RecordWithdrawActivity for a list page. Each test starts its screen with no network,
 * checks which state layout is shown, then calls the activity's setErrorState and setSuccessState
 * directly to move between states. They also check that a tap on the no-network or empty page asks
 * for the data again.
 */
package com.bank.klxy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.mine.PolicyActivity;
import com.bank.klxy.activity.mine.withdraw.RecordWithdrawActivity;
import com.bank.klxy.entity.RecordWithdrawEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The page states of attachLoadState / attachRefreshPage (0 content, 1 error, 2 empty, 3 loading,
 * 4 no network), on screens started with no network, so their first request fails with "-1".
 */
@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        // Reporting no active network before each test makes the first request of every screen
        // started here fail.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void loadStatePageShowsNoNetworkErrorAndContent() {
        PolicyActivity activity = screens.start(PolicyActivity.class, null);
        MultiStateView states = activity.mMultiStateView;
        // The failed first request shows the no-network layout, not the general error one.
        assertTrue(states.findViewById(R.id.layout_state_not_network_default).isShown());
        assertFalse(activity.findViewById(R.id.ll_content).isShown());

        // A tap on the no-network page starts a new request, so the loading state, index 3, is
        // shown.
        states.findViewById(R.id.layout_state_not_network_default).performClick();
        assertTrue(states.getView(3).isShown());

        // The message passed with the code is what the error view shows.
        activity.setErrorState("500", "系统繁忙");
        assertTrue(states.findViewById(R.id.iv_error).isShown());
        assertEquals("系统繁忙", ((TextView) states.findViewById(R.id.iv_error)).getText().toString());

        activity.setSuccessState();
        assertTrue(activity.findViewById(R.id.ll_content).isShown());
        // Index 1 is the error state, hidden once content is shown.
        assertFalse(states.getView(1).isShown());

        // Once content is shown, a later refresh error leaves it in place.
        activity.setErrorState("500", "再次失败");
        assertTrue(activity.findViewById(R.id.ll_content).isShown());
    }

    @Test
    public void refreshPageShowsEmptyWithRetryAndData() {
        RecordWithdrawActivity activity = screens.start(RecordWithdrawActivity.class, null);
        MultiStateView states = activity.mMultiStateView;
        assertTrue(states.findViewById(R.id.layout_state_not_network_default).isShown());

        // An empty list gives the empty page, whose label reads 暂无记录 here.
        activity.setSuccessState(new ArrayList());
        assertTrue(states.findViewById(R.id.fl_root).isShown());
        assertEquals("暂无记录", ((TextView) states.findViewById(R.id.tv_empty_label)).getText().toString());

        // Tapping the empty page asks again; with no network that ends on the no-network page.
        states.findViewById(R.id.fl_root).performClick();
        assertTrue(states.findViewById(R.id.layout_state_not_network_default).isShown());

        // Two entities in the success call should reach the list adapter as two rows.
        activity.setSuccessState(Arrays.asList(new RecordWithdrawEntity(), new RecordWithdrawEntity()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
