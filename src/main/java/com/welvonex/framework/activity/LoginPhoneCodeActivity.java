/*
 * Screen for signing in with a phone number and an SMS code. initView wires the back bar, the
 * login button, the protocol link and the code field's right-side button, then prefills the last
 * saved phone. Requesting a code validates the phone, posts it, and on success starts a 60-second
 * countdown that locks the resend button. Logging in validates both fields, opens a session first,
 * then posts phone and code; on success it stores account data in preferences, notifies listeners
 * and finishes. The two input fields and the timer are shared by all these steps.
 */
package com.welvonex.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.interfaces.OnBackBarActionClickListener;
import com.welvonex.framework.model.LoginEntity;
import com.welvonex.framework.model.PhoneCodeEntity;
import com.welvonex.framework.netmanager.RetrofitManager;
import com.welvonex.framework.preferences.PreferenceManager;
import com.welvonex.framework.toast.ToastAlert;
import com.welvonex.framework.util.KeyBoardUtils;
import com.welvonex.framework.util.StringUtils;
import com.welvonex.framework.widget.AppBackBar;
import com.welvonex.framework.widget.EditViewLayoutBig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码登录
 */
public class LoginPhoneCodeActivity extends BaseActivity
{

    /**
     * Phone and code inputs, assigned in initView; every validation and request reads their text
     * from here.
     */
    private EditViewLayoutBig edit_Phone, edit_Code;
    /**
     * Countdown that locks the code button; started only by a successful code request and
     * cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * Launches the screen with a plain intent and no extras.
     */
    public static void startAction(Context context)
    {
        Intent intent = new Intent(context, LoginPhoneCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up all its views by id.
        setContentView(R.layout.fragment_login_phone_code);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView()
    {
        ((AppBackBar) findViewById(R.id.line_top)).setOnBackBarActionClickListener(new OnBackBarActionClickListener()
        {
            @Override
            public void onBackClick()
            {
                // Back simply closes the screen; nothing typed is kept.
                finish();
            }

            @Override
            public void onTextClick()
            {

            }
        });

        edit_Phone = (EditViewLayoutBig) findViewById(R.id.edit_Phone);
        edit_Code = (EditViewLayoutBig) findViewById(R.id.edit_Code);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                postLogin();
            }
        });

        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                UWebActivity.startAction(mContext, "http://m.app.example/m/zcxy.html?pt=1");
            }
        });

        //验证码倒计时
        time = new TimeCount(60 * 1000, 1000);

        // The code button sends a request only if the phone is non-empty, exactly 11 characters
        // and passes StringUtils.isMobile; for example, a 10-digit entry shows the 11-digit toast
        // and sends nothing.
        edit_Code.setRightReturnMet(new AppInterfaces.ObjReturnMet3()
                                    {
                                        @Override
                                        public void callback()
                                        {
                                            if (TextUtils.isEmpty(edit_Phone.getEditText()))
                                            {
                                                ToastAlert.showToast(mContext, "手机号码不能为空！");
                                            } else
                                            {
                                                if (edit_Phone.getEditText().length() == 11 && StringUtils.isMobile(edit_Phone.getEditText()))
                                                {
                                                    postGetCode();
                                                } else
                                                {
                                                    ToastAlert.showToast(mContext, " 请填写11位正确手机号码");
                                                }
                                            }
                                        }
                                    }

        );

        // Prefills the phone that a successful login saved earlier (see login).
        if (StringUtils.isNotNullOrEmpty(PreferenceManager.getDefault().getUserPhone()))
        {
            edit_Phone.setEditText(PreferenceManager.getDefault().getUserPhone());
        }

        // Registered after the prefill, so the prefill is done before this focus listener exists.
        onTextChange();
    }

    /**
     * 监听手机密码EDIT TXT
     */
    public void onTextChange()
    {
        edit_Phone.setOnChangeListener(new EditViewLayoutBig.OnChangeListener()
        {
            @Override
            public void OnTxtChangeListener(String st)
            {
                // On any change that reaches 11 characters, focus jumps to the code field; the
                // number is not checked as a mobile number here.
                if (st.length() == 11)
                {
                    edit_Phone.clearFocus();
                    edit_Code.setFocus();
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void postGetCode()
    {
        // The dialog is closed in both callbacks below.
        showLoadDialog("发送验证码...");
        JSONObject json = new JSONObject();
        try
        {
            json.put("phone_num", edit_Phone.getEditText());
            json.put("opt_type", 6);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The response type is passed for parsing; onSuccess does not read the returned data.
        RetrofitManager.post("qwd_getSmsAuthenticationCode", json, new AppReqInterfaces()
        {
            @Override
            public void onSuccess(Object data)
            {
                closeLoadDialog();
                // The countdown starts only on success, so a failed request leaves the button
                // clickable for an immediate retry.
                time.start();
                ToastAlert.showToast(mContext, "发送成功");
            }

            @Override
            public void onFail(int code, String message)
            {
                closeLoadDialog();
                ToastAlert.showToast(mContext, message);
                // For code 3 a second toast follows the server's message.
                if (code == 3)
                {
                    ToastAlert.showToast(mContext, "该账号未注册");
                }
            }
        }, PhoneCodeEntity.class);
    }

    /**
     * POST到服务器验证
     */
    public void postLogin()
    {
        // Read once into final locals so the callbacks send exactly what was validated, even if
        // the fields change while requests run.
        final String phoneStr = edit_Phone.getEditText();
        final String codeStr = edit_Code.getEditText();
        if (TextUtils.isEmpty(phoneStr))
        {
            ToastAlert.showToast(mContext, "手机号码不能为空！");
            return;
        }
        // Same phone rule as the code button: 11 characters and a mobile number.
        if (phoneStr.length() == 11 && StringUtils.isMobile(phoneStr))
        {
            if (TextUtils.isEmpty(codeStr))
            {
                ToastAlert.showToast(mContext, "请正确输入验证码！");
                return;
            }
            // The code must be exactly 6 characters; the empty case is caught first with the same
            // message.
            if (codeStr.length() != 6)
            {
                ToastAlert.showToast(mContext, "请正确输入验证码！");
                return;
            }

            showLoadDialog("登录中...");
            // A session is set up first, and login runs only after it succeeds; the loading dialog
            // stays open across both requests and is closed by login's callbacks or by this
            // onFail.
            RetrofitManager.postSession(new AppReqInterfaces()
            {
                @Override
                public void onSuccess(Object data)
                {
                    login(phoneStr, codeStr);
                }

                @Override
                public void onFail(int code, String message)
                {
                    closeLoadDialog();
                    ToastAlert.showToast(mContext, message);
                }
            });
        } else
        {
            ToastAlert.showToast(mContext, " 请填写11位正确手机号码");
        }
    }

    private void login(final String phone, String code)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("phone_num", phone);
            json.put("sms_authentication_code", code);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        RetrofitManager.post("ykwy_regLoginByPhoneNum", json, new AppReqInterfaces()
        {
            @Override
            public void onSuccess(Object data)
            {
                // The cast holds because LoginEntity.class is passed as the response type below.
                LoginEntity loginEntity = (LoginEntity) data;
                closeLoadDialog();
                KeyBoardUtils.closeKeyboard((Activity) mContext);
                ToastAlert.showToast(mContext, "登陆成功!");

                // The phone is saved as both account and phone, and random_pswd from the response
                // becomes the login pass, so the phone field can be prefilled next time.
                PreferenceManager.getDefault().setUserAccount(phone);
                PreferenceManager.getDefault().setUserPhone(phone);
                PreferenceManager.getDefault().setLoginPass(loginEntity.random_pswd);
                // Login type "2" and the "loginTrue" tag mark this sign-in route and the logged-in
                // state for other screens.
                PreferenceManager.getDefault().setUserLoginType("2");

                PreferenceManager.getDefault().setLoginTag("loginTrue");

                //通知界面
                callActivityInterface();
                // Listeners are notified before the screen closes.
                finish();
            }

            @Override
            public void onFail(int code, String message)
            {
                closeLoadDialog();
                ToastAlert.showToast(mContext, message);
            }
        }, LoginEntity.class);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the timer so onTick and onFinish no longer update the code field after the screen
        // is gone.
        time.cancel();
    }

    /************************
     * 倒计时
     *****************************/
    private class TimeCount extends CountDownTimer
    {
        /**
         * Built with 60000 ms total and 1000 ms steps, giving about one tick per second.
         */
        private TimeCount(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // When the countdown ends, the button gets resend text and becomes clickable again.
            edit_Code.setRightText("重新验证");
            edit_Code.setRightClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            edit_Code.setRightClickable(false);
            // Integer division truncates: 42500 ms left shows "42s"; the button is disabled again
            // on every tick.
            edit_Code.setRightText(millisUntilFinished / 1000 + "s");
        }
    }
}
