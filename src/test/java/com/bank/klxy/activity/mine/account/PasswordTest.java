/*
 * Tests resetting a password from the login screen and changing it from the settings. Both need an
 * SMS code, which the stub server keeps in store.codes under "mobile/type". enterCode requests the
 * code, waits for the success toast and types the stored value. Assertions read the user's record
 * map to see whether the password changed, and UserSessionHolder to see whether the session ended.
 */
package com.bank.klxy.activity.mine.account;

import static com.bank.klxy.Screens.click;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.SetActivity;
import com.bank.klxy.net.UserSessionHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** Forgot password (login screen, code type 2) and change password (settings, type 3). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Rule
    public final Screens screens = new Screens();

    /** Asks for a code of this type for the mobile and types it in as the SMS shows it. */
    private void enterCode(Activity screen, String mobile, String type) {
        // Asks for a code and types the value the store holds for it.
        type(screen, R.id.et_phone, mobile);
        click(screen, R.id.btn_verification_code);
        // the screen has the server's answer once it says so
        TestHost.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // For example, a mobile with type "3" is looked up under that mobile followed by "/3".
        type(screen, R.id.et_code, screens.store.codes.get(mobile + "/" + type));
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        TestHost.connect();
        LoginActivity login = screens.start(LoginActivity.class, null);
        click(login, R.id.btn_repalce_password);
        ResetPasswordActivity reset = screens.startNext(ResetPasswordActivity.class);
        enterCode(reset, (String) user.get("mobile"), "2");
        type(reset, R.id.et_password, "new456");
        click(reset, R.id.btn_sure);

        TestHost.waitFor(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server record now holds the new password.
        assertEquals("new456", user.get("password"));
    }

    @Test
    public void passwordIsChangedFromTheSettingsAndTheUserIsLoggedOut() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        String token = UserSessionHolder.getHolder().getSession();
        click(screens.start(SetActivity.class, null), R.id.rl_pw);
        AmendPasswordActivity amend = screens.startNext(AmendPasswordActivity.class);
        enterCode(amend, (String) user.get("mobile"), "3");
        type(amend, R.id.et_password, "new789");
        type(amend, R.id.et_password2, "new789");
        click(amend, R.id.btn_sure);

        // The change ends the session, so the app logs out and goes back to MainActivity. The old
        // token is then gone from the server's map.
        TestHost.waitFor(() -> !UserSessionHolder.getHolder().hasLogin());
        Screens.next(MainActivity.class);
        assertEquals("new789", user.get("password"));
        assertFalse(screens.store.sessions.containsKey(token));
    }

    @Test
    public void refusalsAndChecksKeepTheOldPassword() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        String mobile = (String) user.get("mobile");
        AmendPasswordActivity amend = screens.start(AmendPasswordActivity.class, null);
        // no code for a mobile without an account
        type(amend, R.id.et_phone, "1370200" + mobile.substring(7));
        click(amend, R.id.btn_verification_code);
        TestHost.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        enterCode(amend, mobile, "3");
        type(amend, R.id.et_password, "new789");
        type(amend, R.id.et_password2, "new780");
        click(amend, R.id.btn_sure);
        // The mismatch is caught on the screen, before any request is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        String code = screens.store.codes.get(mobile + "/3");
        // Types a value certain to differ from the stored code, using the same rule as for the
        // card code.
        type(amend, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        type(amend, R.id.et_password2, "new789");
        click(amend, R.id.btn_sure);
        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the password is still the original "abc123", and the user stays
        // logged in on this screen.
        assertEquals("abc123", user.get("password"));
        assertTrue(UserSessionHolder.getHolder().hasLogin());
        assertFalse(amend.isFinishing());
    }
}
