/*
 * Shows a titleless dialog where the user types a verification code and can ask for it to be
 * resent. Each button click is reported to an optional DialogOkOrCancelListener. Cancel reports
 * and then closes the dialog. OK passes the trimmed input but leaves the dialog open. The resend
 * label only reports the click; the caller must call startCountDown to lock it and show a
 * 60-second countdown.
 */
package com.bank.klxy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.listener.DialogOkOrCancelListener;

/**
 * 输入验证码对话框
 */
public class VerificationCodeDialog extends Dialog implements View.OnClickListener{
    /**
     * This is null when the Activity-only constructor is used, so every callback is guarded by a
     * null check.
     */
    private DialogOkOrCancelListener onClickListener;
    private EditText et_code;
    private TextView tv_code;
    private TextView btn_no;
    private TextView btn_yes;
    /**
     * The countdown length, in seconds.
     */
    private final int COUNT_DOWN_SIZE = 60;
    private IdentifyCodeCountDown identifyCodeCountDown;
    public VerificationCodeDialog(Activity context){
        super(context);
        initView();
    }

    public VerificationCodeDialog(Context context, DialogOkOrCancelListener onClickListener){
        super(context);
        this.onClickListener = onClickListener;
        initView();
    }

    private void initView(){
        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.clear);
        setContentView(R.layout.dialog_verification_code);
        setCanceledOnTouchOutside(false);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        btn_no = (TextView) findViewById(R.id.btn_no);
        btn_yes = (TextView) findViewById(R.id.btn_yes);
        tv_code.setOnClickListener(this);
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:         //验证码
                // Only notifies the listener. It neither disables the label nor starts the
                // countdown.
                if (onClickListener != null)
                    onClickListener.onOtherClick(null);
                break;
            case R.id.btn_no:     //取消
                if(onClickListener != null){
                    onClickListener.onCancelClick(null);
                }
                // The listener is notified before the dialog closes.
                dismiss();
                break;
            case R.id.btn_yes:          //确定
                // The input may be an empty string. It is passed on without any checks, and the
                // dialog stays open.
                String identifyCode = et_code.getText().toString().trim();
                if(onClickListener != null){
                    onClickListener.onOkClick(identifyCode);
                }
                break;
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(){
        // The old timer is cancelled first so that two timers never write to the label at once.
        if (identifyCodeCountDown != null) {
            identifyCodeCountDown.cancel();
        }
        // The label stays disabled until onFinish re-enables it.
        tv_code.setEnabled(false);
        // 60 × 1000 = 60000 ms in total, ticking every 1000 ms.
        identifyCodeCountDown = new IdentifyCodeCountDown(COUNT_DOWN_SIZE * 1000  , 1000) ;
        identifyCodeCountDown.start() ;
    }

    class IdentifyCodeCountDown extends CountDownTimer{

        public IdentifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(tv_code != null){
                // Integer division drops the remainder, so 45300 ms left shows as 45 seconds.
                tv_code.setText(String.valueOf(millisUntilFinished/1000)+"s后重发");
            }
        }

        @Override
        public void onFinish() {
            if(tv_code != null){
                // Resets the label text and re-enables it so the user can request a new code.
                tv_code.setText("重新获取");
                tv_code.setEnabled(true);
            }
        }
    }
}
