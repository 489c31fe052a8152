/*
 * Dialog fragment that collects the SMS code needed to add a debit card. The caller must hand it a
 * DebitCardBean through setBean before the user taps the get-code text. requestIdentifyCode sends
 * that bean's card details to BindCard/addDebitCardSendVerifycode. On success it stores the
 * returned order_no in the same bean and starts a 60-second countdown on the get-code text. The
 * confirm button requires both an order_no and a typed code, writes the code into the bean and
 * passes the bean to the listener, and onDestroyView cancels the countdown so it stops touching
 * the view.
 */
package com.bank.klxy.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.bean.DebitCardBean;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.dialog.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加储蓄卡输入短信验证码
 */
public class DebitCardCodeDialog extends BaseDialogFragment {
    private CustomTextView btn_yes;
    private String yesString;
    private EditText et_code;
    private TextView tv_get_code;
    private Button cancel;
    /**
     * Countdown length in seconds; it is multiplied by 1000 for the timer, giving 60000 ms that
     * tick once per second.
     */
    private final int COUNT_DOWN_SIZE = 60;
    /**
     * Created anew on each successful code request and kept only so onDestroyView can cancel it.
     */
    private IdentifyCodeCountDown identifyCodeCountDown;
    /**
     * Shared with the caller: its fields are read as request parameters, and order_no and the
     * typed code are written into it before it is passed back.
     */
    private DebitCardBean bean;

    public static DebitCardCodeDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null);
    }

    public static DebitCardCodeDialog newInstance(boolean cancelable, OnDialogListener onDialogListener) {
        return newInstance(cancelable, null, onDialogListener);
    }

    /**
     * Both shorter overloads come here with null for the arguments they lack; a null or empty
     * yesString keeps the layout's own confirm text.
     */
    public static DebitCardCodeDialog newInstance(boolean cancelable, String yesString, OnDialogListener onDialogListener) {
        DebitCardCodeDialog dialog = new DebitCardCodeDialog();
        dialog.setCancelable(cancelable);
        dialog.onDialogListener = onDialogListener;
        dialog.setYesString(yesString);
        return dialog;
    }

    @Override
    protected void initView() {
        btn_yes = (CustomTextView) findViewById(R.id.btn_yes);
        cancel = (Button) findViewById(R.id.btn_no);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        if (!TextUtils.isEmpty(yesString)) {
            btn_yes.setText(yesString);
        }
        // The confirm click handler is attached only when a listener exists, so without one the
        // confirm button does nothing.
        if (onDialogListener != null) {
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An order number exists only after a successful code request, so this blocks
                    // confirming before a code has been sent.
                    if (TextUtils.isEmpty(bean.getOrder_no())) {
                        Toast.makeText(getContext(), "请获取验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The typed code is stored on the bean before the empty check, so an empty
                    // string is written even when the click is then rejected.
                    bean.setCodeStr(et_code.getText().toString());
                    if (TextUtils.isEmpty(bean.getCodeStr())) {
                        Toast.makeText(getContext(), "请输入验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The listener receives the same bean instance the caller set, now carrying
                    // order_no and codeStr.
                    onDialogListener.onItemClick(bean);
                    dismiss();
                }
            });
        }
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
            public void onClick(View view) {
                requestIdentifyCode();
            }
        });
        TextView text_message = (TextView) findViewById(R.id.text_message);
        text_message.setText("请输入短信验证码");
        // Touches outside never close the dialog, so the cancel button, or back when the dialog is
        // cancelable, is the way out.
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * 获取验证码
     */
    private void requestIdentifyCode() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog("正在获取验证码……");
        }
        // Stays disabled until the request fails or the countdown finishes, so a second request
        // cannot start while one is in flight or counting down.
        tv_get_code.setEnabled(false);
        Map<String, String> param = new HashMap<>();
        // Card details come straight from the bean; any field the caller left unset is put into
        // the map as null.
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("channel", bean.getChannel());
        param.put("bank_id", bean.getBank_id());
        param.put("bank_card_no", bean.getBank_card_no());
        param.put("bind_mobile", bean.getBind_mobile());
        param.put("bank_name", bean.getBank_name());
        param.put("province_id", bean.getProvince_id());
        param.put("city_id", bean.getCity_id());
        param.put("area_id", bean.getArea_id());
        param.put("subbranch", bean.getSubbranch());
        InterfaceManager.requestServer("BindCard/addDebitCardSendVerifycode", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
                // Closed while the request ran: no toast and no countdown that nothing would cancel.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                et_code.requestFocus();
                // Started before the response body is parsed, so the countdown runs even when
                // order_no is absent or the JSON is malformed; confirming then stays blocked.
                identifyCodeCountDown = new IdentifyCodeCountDown(COUNT_DOWN_SIZE * 1000, 1000);
                identifyCodeCountDown.start();
                try {
                    JSONObject jsonObject = new JSONObject(baseResponse.getData());
                    // Without an order_no key the bean keeps its earlier value, which may be
                    // empty.
                    if (jsonObject.has("order_no")) {
                        String order_no = jsonObject.getString("order_no");
                        bean.setOrder_no(order_no);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
                et_code.setEnabled(true);
                // Re-enabling the get-code text lets the user retry at once, with no countdown to
                // wait out.
                tv_get_code.setEnabled(true);
                Toasts.showToast(errorMsg);
            }
        });
    }

    /**
     * 获取验证码按钮倒数
     */
    class IdentifyCodeCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public IdentifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                // At zero the text switches to a retry label and the get-code view becomes
                // clickable again.
                tv_get_code.setText("重新获取");
                tv_get_code.setEnabled(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code != null) {
                // Shows whole seconds left, truncated: 59999 ms displays as 59.
                tv_get_code.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_debit_code;
    }

    @Override
    public void onDestroyView() {
        // Null when no code request has succeeded yet.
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

    public DebitCardBean getBean() {
        return bean;
    }

    public void setBean(DebitCardBean bean) {
        this.bean = bean;
    }
}
