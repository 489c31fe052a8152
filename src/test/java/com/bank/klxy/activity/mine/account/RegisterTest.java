/*
 * Drives the registration screen, reached from the login screen, against the stub server's store
 * that the Screens rule holds, and checks both what the screens show and the store's users, codes
 * and sessions maps afterwards. Each test opens the form through openRegister, and most then call
 * fill, which always asks for a code before typing it. fill reads the code back from the store
 * under the mobile plus "/1", standing in for the user reading the SMS. Mobiles come from a static
 * counter, so every call gets a number no earlier call in the run has used.
 */
package com.bank.klxy.activity.mine.account;

import static com.bank.klxy.Screens.click;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.UserSessionHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** A new account from the login screen, with the SMS code, then logged in at once. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Shared by all tests of the class and never reset. Numbers therefore stay distinct across
     * tests in one run.
     */
    private static int mobiles;

    private static String newMobile() {
        // The pre-increment makes the first number 13700000001. The %04d padding keeps every
        // number at eleven digits up to the 9999th call.
        return String.format("1370000%04d", ++mobiles);
    }

    private RegisterActivity openRegister() {
        // Starting at login and tapping its register link also covers that link. startNext then
        // picks up the intent the tap fired.
        LoginActivity login = screens.start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        return screens.startNext(RegisterActivity.class);
    }

    /** Asks for the code and fills the form as the user reads the SMS; returns the code sent. */
    private String fill(RegisterActivity register, String mobile, String password) {
        type(register, R.id.et_phone, mobile);
        click(register, R.id.btn_verification_code);
        // The test takes the disabled code button as the sign that the request went through and
        // the countdown began, so the store already holds the code read on the next line.
        TestHost.waitFor(() -> !register.findViewById(R.id.btn_verification_code).isEnabled());
        String code = screens.store.codes.get(mobile + "/1");
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, password);
        return code;
    }

    @Test
    public void newUserRegistersIsLoggedInAndGoesToMain() {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        fill(register, mobile, "abc123");
        click(register, R.id.btn_register);

        // The success prompt is a DialogFragment looked up by tag. Polling for it lets the
        // asynchronous register call finish before anything is asserted.
        TestHost.waitFor(() -> register.getSupportFragmentManager().findFragmentByTag("PromptDialog") != null);
        DialogFragment prompt = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("PromptDialog");
        assertEquals("注册成功", ((TextView) prompt.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // The account is stored with the typed password and certify_status "0". The client's
        // session holder then names a store session for this mobile whose key matches, so
        // registering also logged the user in.
        Map<String, Object> user = screens.store.users.get(mobile);
        assertEquals("abc123", user.get("password"));
        assertEquals("0", user.get("certify_status"));
        Store.Session session = screens.store.sessions.get(UserSessionHolder.getHolder().getSession());
        assertEquals(mobile, session.mobile);
        assertEquals(session.key, UserSessionHolder.getHolder().getKey());

        // Tapping the prompt's cancel view is what moves on to MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes the register screen.
        prompt.getDialog().findViewById(R.id.tv_cancel).performClick();
        Intent main = Screens.next(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(register.isFinishing());
    }

    @Test
    public void agreementOpensTheServersPage() {
        click(openRegister(), R.id.tv_agreement);

        Intent web = Screens.next(WebActivity.class);
        // The agreement page is passed as the url extra, built on HttpUrlTool.serviceUrl, so it
        // follows whatever base address the client uses.
        assertEquals(HttpUrlTool.serviceUrl + "/html/appAgreement.html", web.getStringExtra("url"));
    }

    @Test
    public void serverRefusalsAreShownAndCreateNoUser() {
        RegisterActivity register = openRegister();
        // a registered mobile gets no code
        type(register, R.id.et_phone, TestHost.loginAsNewUser().get("mobile").toString());
        // loginAsNewUser creates an account in the store, so the mobile typed above is already
        // registered. On this refusal the button stays enabled because no countdown starts.
        click(register, R.id.btn_verification_code);
        TestHost.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.findViewById(R.id.btn_verification_code).isEnabled());

        // a wrong code, and an inviter who has no account
        String mobile = newMobile();
        String code = fill(register, mobile, "abc123");
        // Any code other than the one sent is wrong. Choosing whichever of the two fixed values
        // differs from it means the test can never type the right code by chance.
        type(register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The register button is enabled again after the refusal, which lets the retry below be
        // clicked.
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        type(register, R.id.et_code, code);
        // A fresh number from newMobile has no account, so as inviter it makes the server refuse.
        // Restoring the correct code first means the inviter is the only cause left.
        type(register, R.id.et_recommend, newMobile());
        click(register, R.id.btn_register);
        TestHost.waitFor(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(screens.store.users.get(mobile));
    }

    @Test
    public void formChecksBlockTheRequest() {
        String mobile = newMobile();
        RegisterActivity register = openRegister();
        fill(register, mobile, "abcdef");
        click(register, R.id.btn_register);
        // "abcdef" has letters but no digit, so the screen's own check refuses it. The assertions
        // here are immediate, with no waitFor, because nothing reaches the server.
        assertEquals("请输入6个字符以上字母+数字组合密码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_code, "123");
        click(register, R.id.btn_register);
        // A three-character code fails the screen's code check the same way, before any request.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // an unticked agreement asks to read it first
        type(register, R.id.et_code, screens.store.codes.get(mobile + "/1"));
        type(register, R.id.et_password, "abc123");
        // The earlier test registers without touching this row, so the agreement starts ticked.
        // This click unticks it.
        click(register, R.id.ll_agreement);
        click(register, R.id.btn_register);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请确认已阅读用户协议", ((TextView) dialog.findViewById(R.id.tv_msg_dialog_message)).getText().toString());
        // nothing was sent: the code is still unused
        assertTrue(screens.store.codes.containsKey(mobile + "/1"));
        assertFalse(screens.store.users.containsKey(mobile));
    }
}
