/*
 * Robolectric tests of the phone and code rows on the loans module's phone-code login. Each row's
 * EditText is child 0, and the code row's get-code action is child 1 of that row. The tests check
 * that the get-code action validates the number typed in the phone row, and that an 11-digit phone
 * moves focus to the code field.
 */
package com.welvonex.framework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.Screens;
import com.welvonex.framework.R;
import com.welvonex.framework.activity.LoginPhoneCodeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone and code rows of the loans module's code login.
 */
@RunWith(RobolectricTestRunner.class)
public class EditViewLayoutBigTest {
    @Rule
    public final Screens screens = new Screens();
    private EditText phone;
    private EditText code;
    private TextView getCode;

    @Before
    public void setUp() {
        LoginPhoneCodeActivity login = screens.start(LoginPhoneCodeActivity.class, null);
        ViewGroup phoneRow = (ViewGroup) login.findViewById(R.id.edit_Phone);
        ViewGroup codeRow = (ViewGroup) login.findViewById(R.id.edit_Code);
        // Child 0 of each row is its EditText, and child 1 of the code row is the get-code text.
        phone = (EditText) phoneRow.getChildAt(0);
        code = (EditText) codeRow.getChildAt(0);
        getCode = (TextView) codeRow.getChildAt(1);
    }

    @Test
    public void getCodeActionChecksThePhoneTypedInTheOtherRow() {
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isShown());

        getCode.performClick();
        // With no phone typed, the get-code action only shows this toast.
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());

        phone.setText("1380013");
        getCode.performClick();
        // Seven digits are too short and give the 11-digit message.
        assertEquals(" 请填写11位正确手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void elevenDigitsMoveTheCursorToTheCodeRow() {
        phone.requestFocus();
        // Reaching 11 digits should hand focus to the code field without a tap.
        phone.setText("13800138000");

        assertTrue(code.hasFocus());
    }
}
