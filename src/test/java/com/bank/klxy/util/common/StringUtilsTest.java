/*
 * Presses login with a five-character password and a series of phone inputs, reading the toast for
 * each. The phone check comes first: each invalid number shows the phone toast. Each valid number
 * passes on to the password check, which rejects the five characters as fewer than six.
 */
package com.bank.klxy.util.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.net.HttpUrlTool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Rule
    public final Screens screens = new Screens();

    /** Login takes only an 11-digit mainland mobile number (13x to 19x); then the password is checked. */
    @Test
    public void loginTakesOnlyMainlandMobileNumbers() {
        // The service URL is set to port 1 on localhost before LoginActivity starts.
        HttpUrlTool.initServiceUrl("http://127.0.0.1:1");
        Activity a = screens.start(LoginActivity.class, null);
        ((TextView) a.findViewById(R.id.et_password)).setText("12345");
        String[][] cases = {
                {"12800138000", "请输入正确的手机号码"},
                {"1380013800", "请输入正确的手机号码"},
                {"138001380001", "请输入正确的手机号码"},
                {"1380013800a", "请输入正确的手机号码"},
                {"", "请输入正确的手机号码"},
                {"13800138000", "请输入不少于6位数的密码"},
                {"19912345678", "请输入不少于6位数的密码"},
        };
        for (String[] c : cases) {
            ((TextView) a.findViewById(R.id.et_phone)).setText(c[0]);
            // Resetting before each press makes the read toast belong to this case only.
            ShadowToast.reset();
            a.findViewById(R.id.btn_login).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The phone input is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
