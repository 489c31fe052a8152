/*
 * Robolectric checks of the promotion tab (main tab 2) and EarningInfoActivity against the stub
 * store that TestHost seeds. Each test logs in a new user, then adds flows, invitees or session
 * changes to the shared store before it opens a screen. Edits made from the test thread hold the
 * lock of screens.store. Replies arrive asynchronously, so each screen is read only after
 * TestHost.waitFor has seen its first expected value.
 */
package com.bank.klxy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.FriendListActivity;
import com.bank.klxy.activity.popularize.EarningInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.Store;

/** The promotion tab and the earnings: profits from the user's income flows and team. */
@RunWith(RobolectricTestRunner.class)
public class PopularizeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Appends one record to the user's "flows" list, with create_time set daysAgo days before now
     * in yyyy-MM-dd HH:mm:ss. flow_name and flow_type_str both take name, and remark is left
     * empty.
     */
    private void flow(Map<String, Object> user, String flowType, String name, String type, String money, int daysAgo) {
        // The L suffix makes the product a long, so large day counts cannot overflow int; one day
        // is 86,400,000 ms.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400_000L));
        TestHost.records(user, "flows").add(Store.entry("flow_type", flowType, "flow_name", name, "flow_type_str", name,
                "type", type, "money", money, "create_time", time, "remark", ""));
    }

    @Test
    public void promotionTabAndEarningsShowTheProfitsOfTheIncomeFlowsAndTheTeam() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        // Today's income flows are 1.20 + 0.80 = 2.00. The 10.00 upgrade reward is one day old.
        // The 50.00 withdrawal has type "2", and none of the expected figures include it.
        flow(user, "7", "还款分润", "1", "1.20", 0);
        flow(user, "9", "收款分润", "1", "0.80", 0);
        flow(user, "5", "升级奖励", "1", "10.00", 1);
        flow(user, "2", "提现", "2", "50.00", 0);
        TestHost.invitee(TestHost.invitee(user));
        TestHost.invitee(user);

        MainActivity main = screens.startMainOnTab(2);
        View page = main.findViewById(R.id.view_pager);
        // Waiting for today's profit shows that the tab's data has arrived. The reads that follow
        // expect the same reply to have filled them.
        TestHost.waitFor(() -> "2.00".equals(((TextView) page.findViewById(R.id.tv_today_profit)).getText().toString()));
        // On the tab this field is expected to show 12.00, the sum of all three income flows, 1.20
        // + 0.80 + 10.00.
        assertEquals("12.00", ((TextView) page.findViewById(R.id.tv_yesterday_profit)).getText().toString());
        TestHost.waitForText(page, "升级奖励 +10.00元");

        page.findViewById(R.id.linear_syxq).performClick();
        EarningInfoActivity earnings = screens.startNext(EarningInfoActivity.class);
        TestHost.waitFor(() -> "12.00元".equals(Screens.text(earnings, R.id.tv_accumulate_profit)));
        assertEquals("2.00元", Screens.text(earnings, R.id.tv_today_profit));
        assertEquals("10.00元", Screens.text(earnings, R.id.tv_yesterday_profit));
        assertEquals("1.20元", Screens.text(earnings, R.id.tv_today_plan_profit));
        assertEquals("0.80元", Screens.text(earnings, R.id.tv_jrsjjl));
        // The only upgrade reward is a day old, so today's count is 0 and the accumulated count is
        // 1.
        assertEquals("0个", Screens.text(earnings, R.id.tv_today_upgrade_num));
        assertEquals("1个", Screens.text(earnings, R.id.tv_accumulate_upgrade_num));
        assertEquals("10.00元", Screens.text(earnings, R.id.tv_accumulate_upgrade_profit));
        assertEquals("2", Screens.text(earnings, R.id.tv_inviter_num));
        assertEquals("1", Screens.text(earnings, R.id.inviter_parent_num));

        earnings.findViewById(R.id.image_Run).performClick();
        // The explanation opened by image_Run is a PopupWindow, so it is read from Robolectric's
        // record of the latest popup rather than from a dialog.
        PopupWindow explain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("什么是好友还款分润", ((TextView) explain.getContentView().findViewById(R.id.tv_title)).getText().toString());
        earnings.findViewById(R.id.rl_popularize).performClick();
        Screens.next(FriendListActivity.class);
    }

    @Test
    public void earningsOfAnExpiredSessionShowTheServersRefusal() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        // Removing every session whose mobile matches this user makes the server refuse the next
        // request. The edit holds the same lock as other code that synchronizes on the store.
        synchronized (screens.store) {
            screens.store.sessions.values().removeIf(session -> user.get("mobile").equals(session.mobile));
        }
        screens.start(EarningInfoActivity.class, null);
        // The expected toast puts the refusal's code, 402, directly in front of its message.
        TestHost.waitFor(() -> "402登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void postersAndInvitationsWaitForTheCertification() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        MainActivity main = screens.startMainOnTab(2);
        View page = main.findViewById(R.id.view_pager);
        page.findViewById(R.id.rl_promotion_poster).performClick();
        // An uncertified user tapping the poster gets this dialog, and the dialog is dismissed so
        // the page can take the next tap.
        Screens.dialogWith("完成实名认证即可分享!").dismiss();

        synchronized (screens.store) {
            // With certify_status "1", the poster tap toasts "实名认证审核中", and the invitation button
            // shows the "认证中" dialog instead of opening a screen.
            user.put("certify_status", "1");
        }
        page.findViewById(R.id.rl_promotion_poster).performClick();
        TestHost.waitFor(() -> "实名认证审核中".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.btn_send_invitations).performClick();
        TextView understood = Screens.dialogWith("认证中").findViewById(R.id.btn_yes);
        assertEquals(Color.parseColor("#24D1D8"), understood.getCurrentTextColor());
        // A null next-started activity means neither tap opened a new screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
