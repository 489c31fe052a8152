/*
 * Tests the message screens against the stub server, using users logged in through TestHost. Each
 * test first stores messages for its user with PromoteApi, then opens the centre, a type's list or
 * the all-messages screen. It checks what these screens show and what they change in the user's
 * "messages" records on the server. Type "2" messages show in the centre's notification slot and
 * type "1" in its system slot. For example, two type-2 messages and one type-1 message give the
 * counts "2" and "1". A delete that the server refuses must show a toast and leave the row in
 * place.
 */
package com.bank.klxy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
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

/** Messages: the message centre, a type's list (read, delete) and all messages by tab. */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Adds a message of the given type and title, with the title plus "的内容" as its content, while
     * holding the store's lock as TestHost's helpers do; the stored record is returned, so a test
     * can change it.
     */
    private Map<String, Object> message(Map<String, Object> user, String type, String title) {
        synchronized (screens.store) {
            return PromoteApi.addMessage(screens.store, user, type, title, title + "的内容");
        }
    }

    @Test
    public void homeMessagesShowTheUnreadCountsOpeningAListReadsItAndALongPressDeletes() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        Map<String, Object> notice = message(user, "1", "系统升级公告");
        message(user, "2", "还款提醒");
        message(user, "2", "计划执行成功");

        MainActivity main = screens.startMainOnTab(0);
        main.findViewById(R.id.rl_msg).performClick();
        MsgCenterActivity center = screens.startNext(MsgCenterActivity.class);
        TextView notificationNum = center.findViewById(R.id.notification_num);
        // The counters stay hidden until the centre's data has arrived, so the test waits for them
        // before reading them.
        TestHost.waitFor(() -> notificationNum.getVisibility() == View.VISIBLE);
        assertEquals("2", notificationNum.getText().toString());
        TestHost.waitFor(() -> center.findViewById(R.id.system_num).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) center.findViewById(R.id.system_num)).getText().toString());
        // Each slot's content is the text of the message added last of its type.
        assertEquals("计划执行成功", ((TextView) center.findViewById(R.id.notification_content)).getText().toString());
        assertEquals("系统升级公告", ((TextView) center.findViewById(R.id.system_content)).getText().toString());

        center.findViewById(R.id.linear_notification_msg).performClick();
        // Screens.next returns the intent that started the list; it carries type "2" and is used
        // again below to start the list itself.
        Intent listIntent = Screens.next(MsgListActivity.class);
        assertEquals("2", listIntent.getStringExtra("type"));
        // Opening the list marks every type-2 message as read, so the notification count
        // disappears. The loop then checks, record by record, that the two type-2 messages are
        // read and that the notice is not.
        TestHost.waitFor(() -> notificationNum.getVisibility() == View.GONE);
        for (Map<String, Object> message : TestHost.records(user, "messages")) {
            assertEquals(message != notice, message.get("read"));
        }

        MsgListActivity list = screens.start(MsgListActivity.class, listIntent);
        View root = list.getWindow().getDecorView();
        TestHost.waitForText(root, "计划执行成功");
        // A long press on the row opens a dialog, and its yes button deletes the message;
        // afterwards the server keeps 2 of the 3 messages, and the other row is still shown.
        TestHost.row(root, "还款提醒").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_dialog_yes).performClick();
        TestHost.waitFor(() -> TestHost.find(root, "还款提醒") == null);
        assertEquals(2, TestHost.records(user, "messages").size());
        TestHost.waitForText(root, "计划执行成功");
    }

    @Test
    public void allMessagesTabLightsItsTipWhileAnyMessageIsUnread() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        message(user, "2", "还款提醒");
        message(user, "2", "计划执行成功");
        // Marking the system message read before any screen opens leaves only the two type-2
        // messages unread.
        message(user, "1", "系统升级公告").put("read", true);

        MsgActivity all = openAllMessages();
        TestHost.waitForText(all.findViewById(R.id.viewPager), "还款提醒");
        // The tip on the btn_msg tab is lit because the type-2 messages are unread; btn_notice
        // then switches to the system messages.
        TestHost.waitFor(() -> tipOn(all));
        all.findViewById(R.id.btn_notice).performClick();
        TestHost.waitForText(all.findViewById(R.id.viewPager), "系统升级公告");

        // A second new user has no messages, so the list shows "暂无消息" and the tip stays off.
        TestHost.loginAsNewUser();
        MsgActivity none = openAllMessages();
        TestHost.waitForText(none.findViewById(R.id.viewPager), "暂无消息");
        assertFalse(tipOn(none));
    }

    @Test
    public void deletingAMessageTheServerNoLongerHasShowsItsRefusal() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        message(user, "2", "还款提醒");
        MsgListActivity list = screens.start(MsgListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgListActivity.class).putExtra("type", "2"));
        View row = TestHost.row(list.getWindow().getDecorView(), "还款提醒");
        // The records are cleared only after the row is on screen, so the list still offers a
        // message that the server has already lost.
        TestHost.records(user, "messages").clear();
        row.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_dialog_yes).performClick();
        // The refusal shows as the toast "消息不存在", and the row is not taken off the list.
        TestHost.waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(TestHost.find(list.getWindow().getDecorView(), "还款提醒"));
    }

    private MsgActivity openAllMessages() {
        MsgCenterActivity center = screens.start(MsgCenterActivity.class, null);
        // The right-hand button of the centre's title bar leads to MsgActivity.
        center.findViewById(R.id.ctv_bgatitlebar_right).performClick();
        return screens.startNext(MsgActivity.class);
    }

    /**
     * Reads TipRadioButton's private mTipOn field by reflection; if the field cannot be read, the
     * test fails with an AssertionError.
     */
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
