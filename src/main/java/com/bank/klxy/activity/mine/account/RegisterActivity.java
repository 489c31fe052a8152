/*
 * Runs the sign-up screen: the user asks for an SMS code, fills in phone, code, password and an
 * optional inviter phone, then submits. Sign-up is a chain of server calls. onViewClicked calls
 * submitTable, which validates the input and calls requestData to register. On success, toLogin
 * logs in with the same mobile and password fields. onLoginSuccess then stores the session and
 * offers real-name verification in a dialog. The code request starts an IdentifyCodeCountDown that
 * holds the code button disabled for 60 seconds, and onDestroy cancels it.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.entity.user.LoginData;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.SoftHideKeyBoardUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.ValidateRegularUtils;
import com.bank.klxy.util.common.MyActivityManager;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.bank.klxy.view.dialog.PromptDialog;
import com.orhanobut.hawk.Hawk;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc:注册
 */
public class RegisterActivity extends BaseActivity {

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
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;
    @BindView(R.id.ll_agreement)
    AutoLinearLayout llAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Set only in submitTable and read again by requestData and toLogin, so registration and the
     * login that follows use the same values even if the fields are edited while the requests run.
     */
    private String mobile;
    private String password;
    /**
     * Starts true, so the agreement counts as accepted until the user taps ll_agreement;
     * submitTable refuses to register while it is false.
     */
    private boolean isChecked = true;

    /*发送验证码的倒计时*/
    private final int COUNT_DOWN_SIZE = 60;
    /**
     * Latest timer started after a code was sent; kept so onDestroy can cancel it and stop ticks
     * after the screen closes.
     */
    private IdentifyCodeCountDown identifyCodeCountDown;
    private PromptDialog dialog;

    /**
     * Starts the screen from any Context without extras, which is why initIntent reads nothing.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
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
        setTitle("注册");
        setBack(true);

        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void setupData() {

        // Only a 10-character number is reformatted: "4001234567" becomes "400-123-4567"
        // (characters 0–3, 3–6 and the last four). Any other length is shown unchanged, and an
        // empty number leaves the hotline label untouched.
        if (!TextUtils.isEmpty(XKSharePrefs.getConfig().getServiceTel())) {
            String tel = XKSharePrefs.getConfig().getServiceTel();
            String value = tel;
            if (tel.length() == 10) {
                value = tel.substring(0, 3) + "-" + tel.substring(3, 6) + "-" +
                        tel.substring(tel.length() - 4, tel.length());
            }
            tv_tel.setText("客服热线:" + value);
        }
    }

    @Override
    public void initEvents() {
    }

    /**
     * 提交
     */
    private void submitTable() {
        // Captured here for later use; the code field, by contrast, is read again each time it is
        // needed.
        mobile = etPhone.getText().toString();
        password = etPassword.getText().toString();

        if (!StringUtils.isMobileNumber(mobile)) {
            showToast("请输入正确的手机号码");
            return;
        }

        // The code must be at least 4 characters; its content and upper length are left for the
        // server to check.
        if (TextUtils.isEmpty(etCode.getText().toString()) || etCode.getText().toString().length() < 4) {
            showToast("请输入正确的验证码");
            return;
        }
        // The password rule lives in ValidateRegularUtils; the message tells the user it needs
        // more than 6 characters mixing letters and digits.
        if (!ValidateRegularUtils.isPassword(password)) {
            Utils.longToast("请输入6个字符以上字母+数字组合密码");
            return;
        }

        // Both dialog callbacks are empty, so the dialog only informs; the user must tick the
        // agreement and tap register again.
        if (!isChecked) {
            showMsgDialog("请确认已阅读用户协议", "确定", new SheetCommonListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onItemClick(View v) {
                }
            });
            return;
        }

        // requestData only starts the request, so the button is disabled right after the request
        // is sent; both of its callbacks enable it again.
        requestData();

        btnRegister.setEnabled(false);
    }

    /**
     * 获取验证码
     */
    private void requestIdentifyCode() {
        // The caller has already checked the phone format, so this only sends the request and
        // handles the reply.
        showProgressDialog("正在获取验证码……");

        Map<String, String> param = new HashMap<>();
        param.put("mobile", etPhone.getText().toString());
        // Register sends type "1" to the code service, while the reset-password screen sends "2"
        // to the same service.
        param.put("type", "1");
        param.put("encryptionType", "0");
        InterfaceManager.requestServer("VerifyCode/sendVerifyCode", param, new BaseResponse() {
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
                // Kept disabled until the countdown's onFinish, so only one code request can run
                // per 60-second window.
                btnVerificationCode.setEnabled(false);
                // 60 * 1000 = 60000 ms in total, with a tick every 1000 ms.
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
            // Passes both durations straight to CountDownTimer, which calls onTick on each
            // interval and onFinish when the total has elapsed.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 59400 ms shows "59". The null
            // check covers the view binding's unbind, which sets this field to null.
            if (btnVerificationCode != null)
                btnVerificationCode.setText(String.valueOf((millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Restores the button as a retry control and enables it, ending the lockout started
            // after a successful send.
            if (btnVerificationCode != null) {
                btnVerificationCode.setText("重新获取");
                btnVerificationCode.setEnabled(true);
            }
        }
    }

    /**
     * 注册请求
     */
    private void requestData() {
        // Uses the mobile and password fields captured in submitTable rather than re-reading those
        // inputs.
        hiddenKeyboard();
        showProgressDialog("注册中……");

        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("password", password);
        param.put("verify_code", etCode.getText().toString());
        param.put("encryptionType", "0");
        // The inviter is optional; the key is left out entirely when the field is empty.
        if (!TextUtils.isEmpty(etRecommend.getText())) {
            param.put("inviter_mobile", etRecommend.getText().toString());
        }
        // The reply is parsed as LoginData, but the success handler does not read it; it logs in
        // with a separate request.
        InterfaceManager.requestServer("Login/requestRegister", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return LoginData.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                Toasts.showToast("注册成功");
                btnRegister.setEnabled(true);
                // Registration has already succeeded at this point, so a failure inside toLogin
                // closes the screen instead of asking the user to register again.
                toLogin();

            }

            @Override
            public void onHttpError(String errorType, String error) {
                dismissProgressDialog();
                Toasts.showToast(error);
                btnRegister.setEnabled(true);
            }
        });
    }

    /**
     * 登录
     */
    private void toLogin() {
        // The login endpoint takes the phone under the key "account", not "mobile".
        showProgressDialog("正在登录……");

        Map<String, String> param = new HashMap<>();
        param.put("account", mobile);
        param.put("password", password);
        param.put("encryptionType", "0");
        InterfaceManager.requestServer("Login/login", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return LoginData.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                Toasts.showToast("登录成功");
                // The cast relies on getTargetDataClass returning LoginData for this request.
                LoginData data = (LoginData) response.getTarget();
                onLoginSuccess(data);
            }

            @Override
            public void onHttpError(String errorType, String error) {
                dismissProgressDialog();
                Toasts.showToast(error);
                // Closes the screen after a failed login, since the account now exists and can
                // sign in elsewhere.
                finish();
            }
        });
    }


    private void onLoginSuccess(LoginData data) {
        // The session token and key are stored first, so the user fetch that follows runs with the
        // new session.
        UserSessionHolder.getHolder().setSession(data.getToken(), false, data.getKey());
        UserManager.getManager().getUserFromServer(false);

        // Remembers the phone under this Hawk key. It reads the input field again instead of the
        // captured mobile value.
        Hawk.put("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT", etPhone.getText().toString());

        showAttestationDialog();
    }

    /**
     * 实名认证
     */
    private void showAttestationDialog() {
        // The dialog is the last step of sign-up, and both buttons end by finishing this screen:
        // "暂不" returns to the main screen, while "立即认证" opens verification on top of it.
        dialog = PromptDialog.newInstance("注册成功", "继续实名认证,体验智能还款", "暂不", "立即认证", new BaseDialogFragment.OnDialogListener<String>() {
            @Override
            public void onCancelClick() {
                MainActivity.launchClearTop(context);
                finish();
            }

            @Override
            public void onItemClick(String content) {
                BuriedUtil.onEvent(RegisterActivity.this, "register_attestation");
                // Clears the activities tracked by MyActivityManager first, then starts the main
                // screen with clear-top, and then starts certification so it opens above the main
                // screen.
                MyActivityManager.getMyActivityManager().removeAllActivity();
                MainActivity.launchClearTop(context);
                CertificationFirstActivity.newInstance(RegisterActivity.this);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "PromptDialog");
    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void onDestroy() {
        // Null until a code has been sent successfully; cancelling stops further onTick and
        // onFinish calls after the activity is gone.
        if (identifyCodeCountDown != null)
            identifyCodeCountDown.cancel();

        super.onDestroy();
    }

    @OnClick({R.id.btn_verification_code, R.id.ll_agreement, R.id.tv_agreement, R.id.btn_register})
    public void onViewClicked(View view) {
        // Every click reaches this method through the debouncing listeners that
        // RegisterActivity_ViewBinding attaches.
        switch (view.getId()) {
            case R.id.btn_verification_code://验证码
                // Checks the phone format before any network call, so an invalid number never
                // triggers an SMS request.
                if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                requestIdentifyCode();
                break;
            case R.id.ll_agreement://用户协议
                // The flag and the checkbox image are switched together so the picture always
                // matches what submitTable will check.
                if (isChecked) {
                    cbAgreement.setBackgroundResource(R.mipmap.registered_no_choose);
                    isChecked = false;
                } else {
                    cbAgreement.setBackgroundResource(R.mipmap.registered_choose);
                    isChecked = true;
                }
                break;
            case R.id.tv_agreement://用户协议
                // The agreement page is built from the configured service URL and opened in the
                // shared web screen.
                WebActivity.newIntent(context, HttpUrlTool.serviceUrl + "/html/appAgreement.html", "用户协议");
                break;
            case R.id.btn_register://注册
                submitTable();
                break;
        }
    }
}
