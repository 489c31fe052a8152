/*
 * Collects an SMS verification code for adding a credit card, as a dialog fragment. A caller
 * builds it with a newInstance overload and must call setBean before any tap, because the get-code
 * and confirm handlers both read the bean. Tapping get-code sends the bean's card fields to the
 * server. On success it stores the returned order_no in the bean and starts a 60-second countdown
 * on the get-code label. Confirm requires that order_no and a non-empty code, writes the code into
 * the bean, hands the bean to the listener and dismisses. onDestroyView cancels any running
 * countdown.
 */
package com.bank.klxy.view;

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
import com.bank.klxy.bean.CreditCardBean;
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

public class CardCodeDialog extends BaseDialogFragment {
    private Button cancel;
    private EditText et_code;
    private CustomTextView btn_yes;
    private TextView tv_get_code;
    /**
     * A new timer is created on each successful code request; this field keeps it so onDestroyView
     * can cancel it.
     */
    private IdentifyCodeCountDown identifyCodeCountDown;

    /**
     * Optional confirm-button label; null or empty leaves the layout's text.
     */
    private String yesString;

    /**
     * Countdown length in seconds, turned into 60 * 1000 = 60000 ms with 1000 ms ticks.
     */
    private final int COUNT_DOWN_SIZE = 60;

    /**
     * Card data sent on the code request and returned to the listener with order_no and the code
     * filled in.
     */
    private CreditCardBean bean;

    public static CardCodeDialog newInstance(boolean cancelable) {
        return newInstance(cancelable, null);
    }

    public static CardCodeDialog newInstance(boolean cancelable, OnDialogListener dialogListener) {
        return newInstance(cancelable, null, dialogListener);
    }

    /**
     * These values are stored before the view exists; initView reads them later when the fragment
     * builds its view.
     */
    public static CardCodeDialog newInstance(boolean cancelable, String yesString, OnDialogListener dialogListener) {
        CardCodeDialog dialog = new CardCodeDialog();
        dialog.setCancelable(cancelable);
        dialog.onDialogListener = dialogListener;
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
        // Without a listener the confirm button gets no click handler at all.
        if (onDialogListener != null) {
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // order_no stays empty until a code request succeeds and its response carried
                    // order_no, so this blocks confirming before a code was fetched.
                    if (TextUtils.isEmpty(bean.getOrder_no())) {
                        Toast.makeText(getContext(), "请获取验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The trimmed input is written into the bean before the empty check, so an
                    // empty entry still overwrites any earlier code.
                    bean.setCodeStr(et_code.getText().toString().trim());
                    if (TextUtils.isEmpty(bean.getCodeStr())) {
                        Toast.makeText(getContext(), "请输入验证码!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The keyboard is hidden only for codes of 6 or more characters; shorter codes
                    // still go on to the listener.
                    if (bean.getCodeStr().trim().length() >= 6) {
                        InputMethodManager imm1 = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm1.isActive()) {
                            imm1.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                    }
                    // The listener gets the same bean instance this dialog holds, not a copy.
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
            public void onClick(View v) {
                requestIdentifyCode();
            }
        });
        ((TextView) findViewById(R.id.text_message)).setText("请输入短信验证码");
        getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * Disables the get-code view first so repeated taps cannot send duplicate requests. Only the
     * error path or the timer's onFinish enables it again.
     */
    private void requestIdentifyCode() {
        tv_get_code.setEnabled(false);
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("channel", bean.getChannel());
        map.put("bank_id", bean.getBank_id());
        map.put("account_name", bean.getAccount_name());
        map.put("bank_card_no", bean.getBank_card_no());
        map.put("credit_line", bean.getCredit_line());
        map.put("valid_thru", bean.getValid_thru());
        map.put("cvn2", bean.getCvn2());
        map.put("state_date", bean.getState_date());
        map.put("repay_date", bean.getRepay_date());
        map.put("bind_mobile", bean.getBind_mobile());
        map.put("bank_name", bean.getBank_name());

        InterfaceManager.requestServer("BindCard/addCreditCardSendVerifycode", map, new BaseResponse() {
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
                Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                et_code.requestFocus();
                // The countdown starts only after a successful response, before the body is
                // parsed.
                identifyCodeCountDown = new IdentifyCodeCountDown(COUNT_DOWN_SIZE * 1000, 1000);
                identifyCodeCountDown.start();
                try {
                    JSONObject json = new JSONObject(response.getData());
                    // If order_no is missing, the bean keeps its earlier value. A parse failure is
                    // only logged, and the countdown keeps running.
                    if (json.has("order_no")) {
                        String order_no = json.getString("order_no");
                        bean.setOrder_no(order_no);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String code, String tips) {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
                // The error path enables the get-code view again so the user can retry at once.
                et_code.setEnabled(true);
                tv_get_code.setEnabled(true);
                Toasts.showToast(tips);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so it does not keep ticking after the view is gone.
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

    public CreditCardBean getBean() {
        return bean;
    }

    public void setBean(CreditCardBean bean) {
        this.bean = bean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_code;
    }

    /**
     * The timer is an inner class so it can update tv_get_code on each tick and on finish.
     */
    class IdentifyCodeCountDown extends CountDownTimer {


        public IdentifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                // After the last tick the label changes to a retry text and can be tapped again.
                tv_get_code.setText("重新获取");
                tv_get_code.setEnabled(true);
            }
        }

        @Override
        public void onTick(long l) {
            if (tv_get_code != null) {
                // Integer division drops the remainder, so 59500 ms left shows as "59".
                String timeStr = String.valueOf(l / 1000);
                tv_get_code.setText(timeStr);
            }
        }
    }
}
