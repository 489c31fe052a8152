/*
 * Drives the feedback screen under Robolectric and checks what the stub server stored on the
 * logged-in user's record map. Each test logs a fresh user in through TestHost, opens screens
 * through the Screens rule, then types and clicks. Server answers arrive asynchronously, so the
 * tests poll with TestHost.waitFor until the expected toast appears; checks made by the screen
 * alone are read right after the click.
 */
package com.bank.klxy.activity.mine;

import static com.bank.klxy.Screens.click;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Feedback from the settings reaches the server as the user's suggestion. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackIsDelivered() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        click(screens.start(SetActivity.class, null), R.id.rl_fankui);
        SuggestActivity suggest = screens.startNext(SuggestActivity.class);
        type(suggest, R.id.et_jianyi, "希望支持更多银行");
        type(suggest, R.id.et_phone, "user@example.com");
        click(suggest, R.id.btn_submit);

        TestHost.waitFor(() -> "您的反馈意见已送达".equals(ShadowToast.getTextOfLatestToast()));
        // The unchecked cast relies on the server keeping feedback as a list of maps under
        // "feedback". Index 0 is read because a freshly created user can have only this one entry.
        Map<String, Object> feedback = ((List<Map<String, Object>>) user.get("feedback")).get(0);
        assertEquals("希望支持更多银行", feedback.get("content"));
        assertEquals("user@example.com", feedback.get("contact"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        SuggestActivity suggest = screens.start(SuggestActivity.class, null);
        click(suggest, R.id.btn_submit);
        // Empty content is refused on the screen itself, so the toast is there as soon as the
        // click returns and no wait is needed.
        assertEquals("请输入想提交的建议", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.et_jianyi, "  ");
        click(suggest, R.id.btn_submit);
        assertEquals("请输入您的手机号或邮箱", ShadowToast.getTextOfLatestToast());

        // blanks pass the screen's check, the server refuses them
        type(suggest, R.id.et_phone, "13800138000");
        click(suggest, R.id.btn_submit);
        TestHost.waitFor(() -> "请填写反馈内容和联系方式".equals(ShadowToast.getTextOfLatestToast()));
        // The user has no "feedback" key at all, which shows the server stored nothing for the
        // blank content.
        assertNull(user.get("feedback"));
    }
}
