/*
 * Covers logging in from the Mine tab, refusals made on the screen and by the server, logging out
 * from the settings, and a session the server ended after a password reset. The app side is
 * checked through UserSessionHolder and UserManager's cached entity, and the server side through
 * screens.store's sessions and users maps. Users are either added straight into the store or
 * created by TestHost.loginAsNewUser. Server answers are awaited with TestHost.waitFor, while
 * checks made on the screen alone are read right after the click.
 */
package com.bank.klxy.activity.mine.account;

import static com.bank.klxy.Screens.click;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.SetActivity;
import com.bank.klxy.activity.mine.SuggestActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.UserSessionHolder;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Log in from a gated tab, log out in the settings, and a session the server ended. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * A static counter shared by every test in the class, so each registered mobile is unique
     * within one run.
     */
    private static int mobiles;

    private String registeredMobile() {
        // Seven fixed digits plus a four-digit counter. For example, the first call gives
        // "13701000001", eleven digits.
        String mobile = String.format("1370100%04d", ++mobiles);
        // Synchronizing on the store orders this addition with any other code that locks the same
        // object.
        synchronized (screens.store) {
            // "abc123" is the password the login tests type.
            screens.store.addUser(mobile, "abc123", null);
        }
        return mobile;
    }

    private LoginActivity openLoginFromMineTab() {
        // The Mine tab needs a session, so showing it while logged out starts LoginActivity, and
        // startNext picks that activity up.
        screens.startMainOnTab(3);
        return screens.startNext(LoginActivity.class);
    }

    @Test
    public void userLogsInAndTheAppHoldsTheSessionAndProfile() {
        String mobile = registeredMobile();
        LoginActivity login = openLoginFromMineTab();
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);

        TestHost.waitFor(() -> mobile.equals(UserManager.getManager().getCachedUserEntity().getMobile()));
        Screens.next(MainActivity.class);
        assertTrue(login.isFinishing());
        // The app's session token is the key into the server's session map, and the key stored
        // there must match the one the app holds.
        Store.Session session = screens.store.sessions.get(UserSessionHolder.getHolder().getSession());
        assertEquals(mobile, session.mobile);
        assertEquals(session.key, UserSessionHolder.getHolder().getKey());
        assertEquals("0", UserManager.getManager().getCachedUserEntity().getCertify_status());
        // The mobile used last is kept in Hawk under this key.
        assertEquals(mobile, Hawk.get("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT"));
    }

    @Test
    public void refusedOrUncheckedLoginsKeepTheUserOut() {
        String mobile = registeredMobile();
        LoginActivity login = openLoginFromMineTab();
        // Replacing the leading 1 with 2 fails the screen's mobile-number check.
        type(login, R.id.et_phone, "2" + mobile.substring(1));
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, mobile);
        // Five characters are refused, because the minimum is six.
        type(login, R.id.et_password, "abc12");
        click(login, R.id.btn_login);
        assertEquals("请输入不少于6位数的密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "abc124");
        click(login, R.id.btn_login);
        // A wrong password of valid length passes the screen and is refused by the server. The
        // login button is enabled again afterwards so the user can retry.
        TestHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(UserSessionHolder.getHolder().hasLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() {
        TestHost.loginAsNewUser();
        // The token is read before logging out so the test can then check it was removed from the
        // server's map.
        String token = UserSessionHolder.getHolder().getSession();
        SetActivity set = screens.start(SetActivity.class, null);
        click(set, R.id.btn_loginout);
        Screens.dialogWith("确定退出?").findViewById(R.id.btn_msg_dialog_yes).performClick();

        TestHost.waitFor(() -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screens.store.sessions.containsKey(token));
        assertFalse(UserSessionHolder.getHolder().hasLogin());
        assertNull(UserManager.getManager().getCachedUserEntity().getMobile());
        // MainActivity is restarted with FLAG_ACTIVITY_CLEAR_TOP, which is tested by masking the
        // intent's flags.
        assertTrue((Screens.next(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void sessionEndedByAPasswordResetLeadsBackToLogin() {
        String mobile = (String) TestHost.loginAsNewUser().get("mobile");
        SetActivity set = screens.start(SetActivity.class, null);
        // the password is reset (on the forgot-password screen, as on another phone): the server
        // ends the user's sessions
        ResetPasswordActivity reset = screens.start(ResetPasswordActivity.class, null);
        type(reset, R.id.et_phone, mobile);
        click(reset, R.id.btn_verification_code);
        // Codes are keyed by mobile and type, and type 2 is the forgot-password code.
        TestHost.waitFor(() -> screens.store.codes.containsKey(mobile + "/2"));
        type(reset, R.id.et_code, screens.store.codes.get(mobile + "/2"));
        type(reset, R.id.et_password, "new456");
        click(reset, R.id.btn_sure);
        TestHost.waitFor(reset::isFinishing);

        // the next request with the old token (feedback, from the settings) is answered 402
        click(set, R.id.rl_fankui);
        SuggestActivity suggest = screens.startNext(SuggestActivity.class);
        type(suggest, R.id.et_jianyi, "希望增加夜间模式");
        type(suggest, R.id.et_phone, mobile);
        click(suggest, R.id.btn_submit);
        // The app drops the session, starts LoginActivity with isLoginOut set to true, and clears
        // the cached profile.
        TestHost.waitFor(() -> !UserSessionHolder.getHolder().hasLogin());
        assertTrue(Screens.next(LoginActivity.class).getBooleanExtra("isLoginOut", false));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getManager().getCachedUserEntity().getMobile());
        // The refused request left no feedback on the user.
        assertNull(screens.store.users.get(mobile).get("feedback"));
    }
}
