/*
 * Lets the user set a new password after confirming their mobile number with an SMS code. A tap on
 * the code button checks the number and calls requestIdentifyCode. If that succeeds, a 60-second
 * IdentifyCodeCountDown starts, keeping the button disabled and showing the seconds left. A tap on
 * the confirm button checks every field and calls requestData. When that succeeds, the stored
 * session is cleared, a logout event is posted and the main screen is relaunched. onDestroy
 * cancels any countdown still running.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;

import java.util.HashMap;
import java.util.Map;

public class AmendPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_verification_code)
    Button btnVerificationCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Null until the first code request succeeds. Each later success replaces it with a new timer,
     * so onDestroy only cancels the most recent one.
     */
    private IdentifyCodeCountDown identifyCodeCountDown;
    /**
     * Countdown length in seconds. It is multiplied by 1000 where the timer is built, so 60
     * becomes 60000 ms.
     */
    private final int COUNT_DOWN_SIZE = 60;

    /**
     * Starts this screen from any Context. No extras are passed, which is why initIntent has
     * nothing to read.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, AmendPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("修改密码");
        setBack(true);
    }

    @Override
    public void setupData() {

    }

    /**
     * 获取验证短信
     */
    private void requestIdentifyCode() {
        hiddenKeyboard();
        showProgressDialog("正在获取验证码……");

        // Sends the phone field text as "mobile", plus the same fixed "type" and "encryptionType"
        // values that requestData sends. onViewClicked has already checked the number's format.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("type", "3");
        map.put("encryptionType", "0");
        // The anonymous BaseResponse only names CommonResponse as the class the reply is parsed
        // into. The 0 and false arguments are passed through as they stand.
        InterfaceManager.requestServer("VerifyCode/sendVerifyCode", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("获取验证码成功");
                // Moves input to the code field and locks the button until the countdown's
                // onFinish unlocks it.
                etCode.requestFocus();
                btnVerificationCode.setEnabled(false);

                // 60 * 1000 gives 60000 ms in total with a tick every 1000 ms. The button shows
                // the falling seconds, then the retry label.
                identifyCodeCountDown = new IdentifyCodeCountDown(COUNT_DOWN_SIZE * 1000, 1 * 1000);
                identifyCodeCountDown.start();
            }

            @Override
            public void onHttpError(String errorCode, String msg) {
                dismissProgressDialog();
                // Re-enables the button so the user can ask again, and shows the server's message
                // unchanged.
                btnVerificationCode.setEnabled(true);
                Toasts.showToast(msg);
            }
        });
    }

    /**
     * Posts the phone, new password and code to the reset endpoint. Every field was validated in
     * onViewClicked first. The second password field is only compared locally and is never sent.
     */
    private void requestData() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("password", etPassword.getText().toString());
        map.put("verify_code", etCode.getText().toString());
        map.put("encryptionType", "0");
        map.put("type", "3");
        InterfaceManager.requestServer("Login/forgotPassword", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                Toasts.showToast("修改成功");

                // Because the session is cleared first, it is already empty when the logout event
                // is posted and MainActivity is launched.
                UserSessionHolder.getHolder().cleanSession();

                //退出登录
                postEvent(new LoginOutSuccessEvent());
                MainActivity.launchClearTop(context);
            }

            @Override
            public void onHttpError(String errorCode, String msg) {
                dismissProgressDialog();
                Toasts.showToast(msg);

            }
        });
    }

    @Override
    public void onDestroy() {
        // The timer exists only if a code request succeeded. Cancelling it stops further onTick
        // and onFinish calls after the screen is destroyed.
        if (identifyCodeCountDown != null) {
            identifyCodeCountDown.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the clicked view's id picks the branch.
        switch (view.getId()) {
            case R.id.btn_verification_code:
                // The empty check runs first, so an empty field gets its own message instead of
                // the format message.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请先输入手机号");
                    return;
                }
                if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                requestIdentifyCode();
                break;
            case R.id.btn_sure:
                // Unlike the code branch, an empty phone here goes straight to the format check
                // and gets its message.
                if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // Codes shorter than 4 characters are rejected and longer ones pass. For example,
                // "123" fails and "123456" passes.
                if (TextUtils.isEmpty(etCode.getText().toString()) || etCode.getText().toString().length() < 4) {
                    showToast("请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast("请输入您的新密码");
                    return;
                }
                // Length counts chars, so "12345" fails and "123456" passes.
                if (etPassword.getText().toString().length() < 6) {
                    showToast("密码最少输入6位");
                    return;
                }
                // Uses an exact string comparison, so any difference in case or whitespace counts
                // as a mismatch.
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                requestData();
                break;
        }
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's button field.
     */
    class IdentifyCodeCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    /多少时间 的时候执行onFinish()
         * @param countDownInterval /间隔多少时间去执行onTick()
         */
        public IdentifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // The null check skips the update once unbind has set the button field to null.
            if (btnVerificationCode != null) {
                btnVerificationCode.setText("重新获取");
                btnVerificationCode.setEnabled(true);
            }
        }

        public void onTick(long millisUntilFinished) {
            if (btnVerificationCode != null) {
                // Integer division drops the fraction, so 59400 ms shows "59".
                String timeStr = String.valueOf(millisUntilFinished / 1000);
                btnVerificationCode.setText(timeStr);
            }
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public int bringContentViewId() {
        // The layout whose view ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.activity_amendpassword;
    }
}
