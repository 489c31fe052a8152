/*
 * Fills fields on CertificationFirstActivity and RegisterActivity and reads the toast that each
 * button press shows. The service URL is set to port 1 on localhost before each test. certify
 * starts the certification form once per test and refills the same form on later calls. click
 * clears the toast record, clicks and idles the main looper, so it returns only that click's
 * toast, or null if there was none.
 */
package com.bank.klxy.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.activity.mine.account.RegisterActivity;
import com.bank.klxy.net.HttpUrlTool;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The form checks of the certification and register screens, as a user meets them: the first
 * failing check shows its toast and nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateRegularUtilsTest {
    @Rule
    public final Screens screens = new Screens();
    private Activity form;

    @Before
    public void setUp() {
        HttpUrlTool.initServiceUrl("http://127.0.0.1:1");
    }

    /** Fills the certification form and presses next; returns the toast it shows. */
    private String certify(String idCard, String cardNo, String mobile) {
        // form is null only before the first certify call of a test method, because JUnit creates
        // a new instance for each method.
        if (form == null) {
            form = screens.start(CertificationFirstActivity.class, null);
        }
        Activity a = form;
        text(a, R.id.et_account_name, "张三");
        text(a, R.id.et_idcard, idCard);
        text(a, R.id.et_bank_card_no, cardNo);
        text(a, R.id.et_bank_name, "招商银行");
        text(a, R.id.et_subbranch, "深圳分行");
        text(a, R.id.et_bank_mobile, mobile);
        return click(a, R.id.btn_next);
    }

    private static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String click(Activity a, int id) {
        // Resetting first keeps an earlier toast from being mistaken for this click's toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    // With no region chosen, a form that passes every other check stops at the region toast.
    private static final String PASSED = "请选择银行卡所在地区";

    @Test
    public void idCardMustBeEighteenCharacters() {
        // A 17-character and a 19-character ID are both rejected. Eighteen characters with spaces
        // around them pass, so the ID is trimmed before its length is checked.
        assertEquals("身份证输入有误", certify("11010519491231002", "6222021234567890", "13800138000"));
        assertEquals("身份证输入有误", certify("11010519491231002X1", "6222021234567890", "13800138000"));
        assertEquals(PASSED, certify(" 11010519491231002X ", "6222021234567890", "13800138000"));
    }

    @Test
    public void bankCardMustBeSixteenToNineteenDigits() {
        // Fifteen and twenty digits fail, as do spaced groups and a letter. Exactly 16 and 19
        // plain digits reach the region check.
        assertEquals("银行卡号输入有误", certify("11010519491231002X", "622202123456789", "13800138000"));
        assertEquals("银行卡号输入有误", certify("11010519491231002X", "62220212345678901234", "13800138000"));
        assertEquals("银行卡号输入有误", certify("11010519491231002X", "6222 0212 3456 7890", "13800138000"));
        assertEquals("银行卡号输入有误", certify("11010519491231002X", "622202123456789A", "13800138000"));
        assertEquals(PASSED, certify("11010519491231002X", "6222021234567890", "13800138000"));
        assertEquals(PASSED, certify("11010519491231002X", "6222021234567890123", "13800138000"));
    }

    @Test
    public void reservedMobileMustBeAMainlandMobileNumber() {
        // A number starting 12, a 10-digit number and a 12-digit number are rejected. An 11-digit
        // number starting 199 passes.
        assertEquals("手机号输入有误", certify("11010519491231002X", "6222021234567890", "12800138000"));
        assertEquals("手机号输入有误", certify("11010519491231002X", "6222021234567890", "1380013800"));
        assertEquals("手机号输入有误", certify("11010519491231002X", "6222021234567890", "138001380001"));
        assertEquals(PASSED, certify("11010519491231002X", "6222021234567890", "19912345678"));
    }

    @Test
    public void registerPasswordNeedsSixOrMoreLettersAndDigits() {
        Activity a = screens.start(RegisterActivity.class, null);
        text(a, R.id.et_phone, "13800138000");
        text(a, R.id.et_code, "1234");
        // Untick the agreement, so a form that passes the password check stops there, unsent.
        click(a, R.id.ll_agreement);
        String rejected = "请输入6个字符以上字母+数字组合密码";
        // All letters, all digits, five characters, a space and an underscore are each rejected;
        // the password is the assertion message, so a failure names the case.
        for (String password : new String[]{"abcdef", "123456", "abc12", "abc 123", "abc_123"}) {
            text(a, R.id.et_password, password);
            assertEquals(password, rejected, click(a, R.id.btn_register));
        }
        text(a, R.id.et_password, "Abc123");
        // Six mixed letters and digits pass the password check and show no toast, and the register
        // button is still enabled afterwards.
        assertEquals(null, click(a, R.id.btn_register));
        assertEquals(true, a.findViewById(R.id.btn_register).isEnabled());
    }
}
