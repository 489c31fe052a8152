/*
 * Runs the reset-password screen: the user enters a phone number, asks for an SMS code, then
 * submits the code and a new password. onViewClicked validates the input and calls either
 * requestIdentifyCode or requestData. A successful code request starts an IdentifyCodeCountDown
 * that locks the code button for 60 seconds, and onDestroy cancels it. A successful reset closes
 * the screen; a failed one keeps it open for another try.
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

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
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
    @BindView(R.id.btn_sure)
    Button btnSure;

    /** 发送验证码的倒计时 */
    private final int COUNT_DOWN_SIZE = 60;
    /**
     * Holds the most recently started countdown so onDestroy can cancel it and stop ticks after
     * the screen closes.
     */
    private IdentifyCodeCountDown identifyCodeCountDown;

    /**
     * Needs only a Context and adds no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void initViews() {
        setTitle("重置密码");
        setBack(true);

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {
    }


    /**
     * 获取验证码
     */
    private void requestIdentifyCode() {
        showProgressDialog("正在获取验证码……");

        Map<String, String> param = new HashMap<>();
        param.put("mobile", etPhone.getText().toString());
        // Sends type "2" to the same code service that sign-up calls with "1"; requestData repeats
        // "2" in the reset request.
        param.put("type", "2");
        param.put("encryptionType", "0");
        InterfaceManager.requestServer("VerifyCode/sendVerifyCode",param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("获取验证码成功");
                etCode.requestFocus();
                // Stays disabled until onFinish, giving one code request per 60-second window.
                btnVerificationCode.setEnabled(false);
                // 60 * 1000 = 60000 ms in total, ticking every 1000 ms.
                identifyCodeCountDown = new IdentifyCodeCountDown(COUNT_DOWN_SIZE * 1000, 1000);
                identifyCodeCountDown.start();
            }

            @Override
            public void onHttpError(String errorType, String error) {
                dismissProgressDialog();
                btnVerificationCode.setEnabled(true);
                Toasts.showToast(error);
            }
        });
    }

    /**
     * 获取短信验证码计时器
     */
    class IdentifyCodeCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IdentifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds left, e.g. 30999 ms shows "30". The null check covers
            // the view binding having cleared this field.
            if (btnVerificationCode != null)
                btnVerificationCode.setText(String.valueOf((millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Turns the button back into a "retry" control once the 60 seconds have run out.
            if (btnVerificationCode != null) {
                btnVerificationCode.setText("重新获取");
                btnVerificationCode.setEnabled(true);
            }
        }
    }

    /**
     * 重置密码请求
     */
    private void requestData() {
        hiddenKeyboard();
        // Uses the default progress dialog, with no message.
        showProgressDialog();

        Map<String, String> param = new HashMap<>();
        // Reads all three inputs again here, since this screen keeps no captured copies.
        param.put("mobile", etPhone.getText().toString());
        param.put("password", etPassword.getText().toString());
        param.put("verify_code", etCode.getText().toString());
        param.put("encryptionType","0");
        param.put("type","2");
        InterfaceManager.requestServer("Login/forgotPassword",param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                Toasts.showToast("修改成功");
                // A successful reset closes the screen and returns the user to the screen that
                // started it.
                finish();
            }

            @Override
            public void onHttpError(String errorType, String error) {
                // On error the screen stays open with its input intact, so the user can resubmit.
                dismissProgressDialog();
                Toasts.showToast(error);
            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onDestroy() {
        if (identifyCodeCountDown != null)
            identifyCodeCountDown.cancel();

        super.onDestroy();
    }

    @OnClick({R.id.btn_verification_code, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification_code:
                // An empty number and a malformed number get different messages; both stop before
                // any network call.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请先输入手机号");
                    return;
                } else if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                requestIdentifyCode();
                break;
            case R.id.btn_sure:
                if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号码");
                    return;
                }

                // A code must be at least 4 characters, the same local rule the register screen
                // uses.
                if (TextUtils.isEmpty(etCode.getText().toString()) || etCode.getText().toString().length() < 4) {
                    showToast("请输入正确的验证码");
                    return;
                }
                // This screen only checks a minimum length of 6 characters, with no
                // letter-and-digit rule.
                if (etPassword.getText().toString().length() < 6) {
                    showToast("请输入不小于6位的密码");
                    return;
                }
                requestData();
                break;
        }
    }
}
