/*
 * Asks the user for an SMS verification code during certification. Before the dialog is shown, the
 * caller must call setBean with a CertifyInfoEntity. "Get code" sends that bean's identity and
 * bank fields to User/regSendVerifycode. On success it starts a 60-second countdown on the button
 * and stores order_no and return_yinpiao_info in the bean. Confirm needs an order number and a
 * non-empty code, writes the code into the bean and hands the bean to the listener before
 * dismissing; onDestroyView stops the countdown.
 */
package com.bank.klxy.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.CustomTextView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationCodeDialog extends BaseDialogFragment {

    private CustomTextView btn_yes;
    private Button cancel;
    private String yesString;
    private EditText et_code;
    private CertifyInfoEntity bean;
    private TextView tv_get_code;
    private IdentifyCodeCountDown identifyCodeCountDown;
    private final int COUNT_DOWN_SIZE = 60;

    public static CertificationCodeDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null);
    }

    public static CertificationCodeDialog newInstance(boolean cancelable, OnDialogListener onDialogListener) {
        return newInstance(cancelable, null, onDialogListener);
    }

    /**
     * A null listener leaves the confirm button with no click handler, so only cancel and "get
     * code" respond.
     */
    public static CertificationCodeDialog newInstance(boolean cancelable, String yesString, OnDialogListener onDialogListener) {
        CertificationCodeDialog fragment = new CertificationCodeDialog();
        fragment.setCancelable(cancelable);
        fragment.onDialogListener = onDialogListener;
        fragment.setYesString(yesString);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_code;
    }

    @Override
    protected void initView() {
        btn_yes = (CustomTextView) findViewById(R.id.btn_yes);
        cancel = (Button) findViewById(R.id.btn_no);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        // A null or empty yesString keeps the confirm text from the layout.
        if (!TextUtils.isEmpty(yesString)) {
            btn_yes.setText(yesString);
        }

        if (onDialogListener != null) {
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean must already be set, or this throws. order_no is written only after
                    // a successful code request, so confirm is blocked until one has returned it.
                    if (TextUtils.isEmpty(bean.getOrder_no())) {
                        Toast.makeText(getContext(), "请获取验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setCodeStr(et_code.getText().toString().trim());
                    if (TextUtils.isEmpty(bean.getCodeStr())) {
                        Toast.makeText(getContext(), "请输入验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The keyboard is hidden only for codes of six or more characters; a
                    // five-character code such as "12345" is still passed on, with the keyboard
                    // left open.
                    if (bean.getCodeStr().trim().length() >= 6) {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {//输入法已激活
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//隐藏软键盘
                        }
                    }
                    // The listener receives the same bean instance, now carrying the entered code
                    // and any order number.
                    onDialogListener.onItemClick(bean);
                    dismiss();
                }
            });
        }

        // Unlike confirm, cancel works with or without a listener and always dismisses, after
        // notifying.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogListener != null) {
                    onDialogListener.onCancelClick();
                }
                dismiss();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestIdentifyCode();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.text_message);
        tvTitle.setText("请输入短信验证码");
        // getDialog() is non-null here because DialogFragment creates its dialog before
        // onCreateView, which calls initView.
        getDialog().setCanceledOnTouchOutside(false);//点击外部不取消
    }

    private void requestIdentifyCode() {
        // The button stays disabled while the request runs. It is re-enabled only on error or when
        // the countdown finishes, so repeated taps cannot send parallel requests.
        tv_get_code.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        // The value is sent as the string "2", since every parameter in the map is a string.
        params.put("encryptionType", 2 + "");
        // Each bean field is read directly, so the bean must be set before "get code" is tapped.
        params.put("real_name", bean.getReal_name());
        params.put("id_card", bean.getId_card());
        params.put("bind_mobile", bean.getBind_mobile());
        params.put("province_id", bean.getProvince_id());
        params.put("city_id", bean.getCity_id());
        params.put("area_id", bean.getArea_id());
        params.put("bank_name", bean.getBank_name());
        params.put("bank_card_no", bean.getBank_card_no());
        params.put("subbranch", bean.getSubbranch());
        InterfaceManager.requestServer("User/regSendVerifycode", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
                // Closed while the request ran: no toast and no countdown that nothing would cancel.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                et_code.requestFocus();
                // A 60000 ms timer with 1000 ms ticks shows the whole seconds left. For example,
                // 59500 ms left gives 59500 / 1000 = 59.
                identifyCodeCountDown = new IdentifyCodeCountDown(60 * 1000, 1000);
                identifyCodeCountDown.start();
                // The countdown has already started, so a failed parse leaves order_no unset while
                // the button still stays disabled for the full minute.
                try {
                    JSONObject obj = new JSONObject(response.getData());
                    if (obj.has("order_no")) {
                        String orderNo = obj.getString("order_no");
                        bean.setOrder_no(orderNo);
                    }
                    if (obj.has("return_yinpiao_info")) {
                        String yinPiaoOrderNo = obj.getString("return_yinpiao_info");
                        bean.setReturn_yinpiao_info(yinPiaoOrderNo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
                // Re-enabling both views lets the user retry at once after a failed request.
                et_code.setEnabled(true);
                tv_get_code.setEnabled(true);
                Toasts.showToast(msg);
            }
        });
    }


    /**
     * This is an inner class, so it reads the dialog's tv_get_code field directly.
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
        public void onFinish() {
            // The null check covers ticks that arrive when no button was ever looked up.
            if (tv_get_code != null) {
                tv_get_code.setText("重新获取");
                tv_get_code.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code != null) {
                tv_get_code.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks and onFinish from updating a view that is being torn down.
        if (identifyCodeCountDown != null) {
            identifyCodeCountDown.cancel();
        }
        super.onDestroyView();
    }

    public String getYesString() {
        return yesString;
    }

    public void setYesString(String yesString) {
        this.yesString = yesString;
    }

    public CertifyInfoEntity getBean() {
        return bean;
    }

    public void setBean(CertifyInfoEntity bean) {
        this.bean = bean;
    }

}
