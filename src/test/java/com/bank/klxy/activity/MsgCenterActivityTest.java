package com.bank.klxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.PromoteHost;
import com.bank.klxy.R;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.MsgActivity;
import com.bank.klxy.view.TipRadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.PromoteApi;

/** Job 20, messages: the message centre, a type's list (read, delete) and all messages by tab. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    @Rule
    public final PromoteHost host = new PromoteHost();

    private Map<String, Object> message(Map<String, Object> user, String type, String title) {
        synchronized (host.store) {
            return PromoteApi.addMessage(host.store, user, type, title, title + "的内容");
        }
    }

    @Test
    public void homeMessagesShowTheUnreadCountsOpeningAListReadsItAndALongPressDeletes() {
        Map<String, Object> user = host.user(false);
        Map<String, Object> notice = message(user, "1", "系统升级公告");
        message(user, "2", "还款提醒");
        message(user, "2", "计划执行成功");

        MainActivity main = host.startMainOnTab(0);
        main.findViewById(R.id.rl_msg).performClick();
        MsgCenterActivity center = host.startNext(MsgCenterActivity.class);
        TextView notificationNum = center.findViewById(R.id.notification_num);
        TestHost.waitFor(() -> notificationNum.getVisibility() == View.VISIBLE);
        assertEquals("2", notificationNum.getText().toString());
        TestHost.waitFor(() -> center.findViewById(R.id.system_num).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) center.findViewById(R.id.system_num)).getText().toString());
        assertEquals("计划执行成功", ((TextView) center.findViewById(R.id.notification_content)).getText().toString());
        assertEquals("系统升级公告", ((TextView) center.findViewById(R.id.system_content)).getText().toString());

        center.findViewById(R.id.linear_notification_msg).performClick();
        Intent listIntent = PromoteHost.next(MsgListActivity.class);
        assertEquals("2", listIntent.getStringExtra("type"));
        TestHost.waitFor(() -> notificationNum.getVisibility() == View.GONE);
        for (Map<String, Object> message : host.records(user, "messages")) {
            assertEquals(message != notice, message.get("read"));
        }

        MsgListActivity list = host.start(MsgListActivity.class, listIntent);
        View root = list.getWindow().getDecorView();
        PromoteHost.text(root, "计划执行成功", true);
        PromoteHost.row(root, "还款提醒").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_dialog_yes).performClick();
        TestHost.waitFor(() -> PromoteHost.text(root, "还款提醒", false) == null);
        assertEquals(2, host.records(user, "messages").size());
        PromoteHost.text(root, "计划执行成功", true);
    }

    @Test
    public void allMessagesTabLightsItsTipWhileAnyMessageIsUnread() {
        Map<String, Object> user = host.user(false);
        message(user, "2", "还款提醒");
        message(user, "2", "计划执行成功");
        message(user, "1", "系统升级公告").put("read", true);

        MsgActivity all = openAllMessages();
        PromoteHost.text(all.findViewById(R.id.viewPager), "还款提醒", true);
        TestHost.waitFor(() -> tipOn(all));
        all.findViewById(R.id.btn_notice).performClick();
        PromoteHost.text(all.findViewById(R.id.viewPager), "系统升级公告", true);

        host.user(false);
        MsgActivity none = openAllMessages();
        PromoteHost.text(none.findViewById(R.id.viewPager), "暂无消息", true);
        assertFalse(tipOn(none));
    }

    @Test
    public void deletingAMessageTheServerNoLongerHasShowsItsRefusal() {
        Map<String, Object> user = host.user(false);
        message(user, "2", "还款提醒");
        MsgListActivity list = host.start(MsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class).putExtra("type", "2"));
        View row = PromoteHost.row(list.getWindow().getDecorView(), "还款提醒");
        host.records(user, "messages").clear();
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_dialog_yes).performClick();
        TestHost.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(PromoteHost.text(list.getWindow().getDecorView(), "还款提醒", false));
    }

    private MsgActivity openAllMessages() {
        MsgCenterActivity center = host.start(MsgCenterActivity.class, null);
        center.findViewById(R.id.ctv_bgatitlebar_right).performClick();
        return host.startNext(MsgActivity.class);
    }

    private static boolean tipOn(MsgActivity all) {
        try {
            java.lang.reflect.Field tip = TipRadioButton.class.getDeclaredField("mTipOn");
            tip.setAccessible(true);
            return tip.getBoolean(all.findViewById(R.id.btn_msg));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
