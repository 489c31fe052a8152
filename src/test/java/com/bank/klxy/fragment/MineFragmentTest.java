/*
 * Covers MainActivity's Mine tab (tab 3): the user's name, earnings and member badge, a refresh
 * that shows changed server data, and the service line dialog that leads to a dial intent.
 * openMineTab waits for the configuration fetched at start, then keeps the shown MineFragment in a
 * field so the tests can call its onRefresh directly instead of pulling the list. Store changes
 * are made under the store's lock before each refresh.
 */
package com.bank.klxy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.util.common.XKSharePrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The Mine tab shows the user from the server and leads to the service line. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Set by openMineTab; it stays null if no shown MineFragment is found, and then the getView
     * call there throws.
     */
    private MineFragment mine;

    private View openMineTab() {
        MainActivity main = screens.startMainOnTab(3);
        // MainActivity fetches the configuration (the service line) as it starts
        TestHost.waitFor(() -> XKSharePrefs.getConfig().getServiceTel() != null);
        // The fragment manager can hold the fragments of other tabs, so only the MineFragment
        // whose view is on screen is kept.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment && fragment.getView().isShown()) {
                mine = (MineFragment) fragment;
            }
        }
        return mine.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int badge(View page) {
        // Compares the resource id the badge background was created from, so each member level
        // maps to one mipmap.
        return shadowOf(page.findViewById(R.id.btn_vip).getBackground()).getCreatedFromResId();
    }

    @Test
    public void mineShowsTheUserAndRefreshesFromTheServer() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        View page = openMineTab();
        assertEquals(user.get("mobile"), text(page, R.id.tv_name));
        assertEquals("0.00", text(page, R.id.tv_money_value));
        // A new user with no certification starts with the registered badge and zero earnings.
        assertEquals(R.mipmap.mine_registered, badge(page));

        // earnings arrive and the certification passes, then the user becomes a super member;
        // a pull to refresh shows each
        synchronized (screens.store) {
            user.put("amount", "128.50");
            user.put("certify_status", "2");
        }
        mine.onRefresh();
        TestHost.waitFor(() -> "128.50".equals(text(page, R.id.tv_money_value)));
        // certify_status "2" alone moves the badge from registered to regular; the phone and hours
        // come from the configuration fetched at start.
        assertEquals(R.mipmap.mine_regular, badge(page));
        assertEquals("400-800-1234", text(page, R.id.tv_phone));
        assertEquals("09:00-18:00", text(page, R.id.tv_time));
        synchronized (screens.store) {
            user.put("is_super", "1");
        }
        mine.onRefresh();
        // Setting is_super on the same user then moves the badge on to super after the next
        // refresh.
        TestHost.waitFor(() -> badge(page) == R.mipmap.mine_super);
    }

    @Test
    public void serviceLineDialsTheConfiguredNumber() {
        TestHost.loginAsNewUser();
        View page = openMineTab();
        page.findViewById(R.id.rl_phone).performClick();
        Dialog call = Screens.dialogWith("400-800-1234");
        assertEquals("400-800-1234", ((TextView) call.findViewById(R.id.tv_msg_dialog_message)).getText().toString());
        call.findViewById(R.id.btn_msg_dialog_yes).performClick();

        // getNextStartedActivity takes the intent off the queue, so each started activity is read
        // once.
        Intent dial = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dashes of the shown number are absent from the dialed tel: URI.
        assertEquals("tel:4008001234", dial.getDataString());

        // a config without a number still opens the dialog
        XKSharePrefs.setSting("config", "{}");
        // The stored configuration "{}" carries no number at all, yet the click must still show a
        // dialog.
        page.findViewById(R.id.rl_phone).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
