/*
 * A plain Dialog that fetches and submits an SMS code in one of two modes, chosen by is_bind. When
 * is_bind is 2 it runs the authentication pair, nosRegSendVerifycode then nosRegConfirm, carrying
 * return_yinpiao_info between them. Any other value runs card binding: addCreditCardSendVerifycode
 * with channel and bank_id, then addCreditCard with the saved order_no. The get-code view is a
 * CountDownTextView whose tap starts a 60-second countdown, and its start listener fires the
 * request. The context is cast to BaseActivity for toasts, progress dialogs and events, so it must
 * be one.
 */
package com.bank.klxy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.event.CloseDialogEvent;
import com.bank.klxy.event.RefreshChannelEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.CountDownTextView;
import com.bank.klxy.util.common.Toasts;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeDialog extends Dialog {
    /**
     * Only value 2 picks the authentication flow; the default 0 and any other value pick card
     * binding.
     */
    private int is_bind = 0;
    private SheetCommonListener onClickListener;
    private EditText et_code;
    private CustomTextView btn_yes;
    private Button cancel;
    private String messageDate;
    private Context context;
    private String yesString;
    private String channel;
    private CountDownTextView tv_get_code;
    /**
     * Filled from a code-request response and later sent by addCreditCard; it stays null if no
     * response carried it.
     */
    private String order_no;
    private String bank_id;
    /**
     * Filled from the nosRegSendVerifycode response and sent back by nosRegConfirm.
     */
    private String mReturn_yinpiao_info;

    /**
     * The listener stays null here, so initView attaches no confirm handler and the context field
     * is never set.
     */
    public CodeDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Every field is assigned before initView runs, because initView reads onClickListener to
     * decide on the confirm handler.
     */
    public CodeDialog(Context context, String channel, int is_bind, SheetCommonListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.context = context;
        this.channel = channel;
        this.is_bind = is_bind;
        initView();
    }

    /**
     * is_bind is left at 0, so this constructor always uses the card-binding requests.
     */
    public CodeDialog(Context context, String channel, String bank_id, SheetCommonListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.context = context;
        this.channel = channel;
        this.bank_id = bank_id;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key dismisses directly. Dialog's default back handling goes through cancel(),
        // which this class overrides to only hide the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        getWindow().setBackgroundDrawableResource(R.color.clear);
        setContentView(R.layout.dialog_code);
        btn_yes = (CustomTextView) findViewById(R.id.btn_yes);
        cancel = (Button) findViewById(R.id.btn_no);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (CountDownTextView) findViewById(R.id.tv_get_code);
        if (onClickListener != null) {
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        ((BaseActivity) context).showToast("请输入验证码");
                        return;
                    }
                    if (et_code.getText().toString().length() >= 6) {
                        InputMethodManager imm1 = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm1.isActive()) {
                            imm1.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                        }
                    }
                    // The request is asynchronous, so the listener is notified and the dialog
                    // dismissed before the server answers. The response callbacks run afterwards.
                    if (is_bind == 2) {
                        nosRegConfirm();
                    } else {
                        addCreditCard();
                    }
                    onClickListener.onItemClick(view);
                    dismiss();
                }
            });
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        // The countdown counts in seconds and shows no formatted time. The start listener below
        // fires the request, so each tap on this view both starts the countdown and sends a
        // request.
        tv_get_code.setNormalText("获取验证码")//设置需要显示的文案
                .setCountDownText("", "s")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(false)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {//设置倒计时开始监听
                    @Override
                    public void onStart() {
                        // is_bind 2 sends the authentication code request; any other value
                        // requests a card-binding code.
                        if (is_bind == 2) {
                            sendVerifycode();
                            return;
                        }
                        requestIdentifyCode();
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {//设置倒计时实时监听
                    @Override
                    public void onTick(long time) {

                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {//设置倒计时结束监听
                    @Override
                    public void onFinish() {
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the countdown at 60 units of the seconds interval set above;
                        // onStart then sends the request.
                        tv_get_code.startCountDown(60);
                    }
                });
        if (messageDate != null) {
            ((TextView) findViewById(R.id.text_message)).setText(messageDate);
        }
        setCanceledOnTouchOutside(false);
    }

    //认证时确认提交信息
    private void nosRegConfirm() {
        // Sends the trimmed code together with return_yinpiao_info. If sendVerifycode never
        // succeeded, that field is still null. On success it posts RefreshChannelEvent on the
        // default EventBus so subscribers can reload their channel data.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("channel", channel);//通道
        map.put("verify_code", et_code.getText().toString().trim());
        map.put("return_yinpiao_info", mReturn_yinpiao_info);
        InterfaceManager.requestServer("BindCard/nosRegConfirm", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                Toasts.showToast("认证成功");
                EventBus.getDefault().post(new RefreshChannelEvent());
                dismiss();
            }

            @Override
            public void onHttpError(String code, String tips) {
                Toasts.showToast(tips);
            }
        });
    }

    //认证时获取短信验证码
    private void sendVerifycode() {
        // Sends only token, encryptionType and channel. On success it saves order_no and
        // return_yinpiao_info for nosRegConfirm.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("channel", channel);
        InterfaceManager.requestServer("BindCard/nosRegSendVerifycode", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                Toasts.showToast("获取验证码成功");
                et_code.requestFocus();
                // The get-code view is disabled only after a successful send.
                tv_get_code.setEnabled(false);
                try {
                    JSONObject json = new JSONObject(response.getData());
                    if (json.has("order_no")) {
                        order_no = json.getString("order_no");
                    }
                    if (json.has("return_yinpiao_info")) {
                        mReturn_yinpiao_info = json.getString("return_yinpiao_info");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String code, String tips) {
                // Only the input field is enabled again here.
                et_code.setEnabled(true);
                Toasts.showToast(tips);
            }
        });
    }

    @Override
    public void hide() {
        // hide() is redirected to dismiss(), so hiding removes the dialog rather than keeping it
        // for a later show().
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void cancel() {
        // cancel() hides the cancel button instead of closing the dialog, so calls that expect
        // cancel() to close it leave the dialog open.
        cancel.setVisibility(View.GONE);
    }

    //绑定银行卡
    private void addCreditCard() {
        ((BaseActivity) context).showProgressDialog("提交数据中");
        // Shows a progress dialog first and dismisses it on both success and error. On success it
        // posts CreditCardListEvent and CloseDialogEvent through the activity, then dismisses this
        // dialog.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("channel", channel);
        map.put("bank_id", bank_id);
        map.put("order_no", order_no);
        map.put("verify_code", et_code.getText().toString().trim());
        InterfaceManager.requestServer("BindCard/addCreditCard", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                ((BaseActivity) context).dismissProgressDialog();
                ((BaseActivity) context).postEvent(new CreditCardListEvent());
                ((BaseActivity) context).postEvent(new CloseDialogEvent());
                dismiss();
            }

            @Override
            public void onHttpError(String code, String tips) {
                ((BaseActivity) context).dismissProgressDialog();
                Toasts.showToast(tips);
            }
        });
    }


    //获取验证码
    private void requestIdentifyCode() {
        ((BaseActivity)context).showProgressDialog("正在获取验证码……");
        // A progress dialog is shown before this request, and both callbacks dismiss it. The
        // order_no saved on success is what addCreditCard later submits.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("channel", channel);
        map.put("bank_id", bank_id);

        InterfaceManager.requestServer("BindCard/addCreditCardSendVerifycode", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                ((BaseActivity)context).dismissProgressDialog();
                ((BaseActivity)context).showToast( "获取验证码成功");
                et_code.requestFocus();
                // The get-code view is disabled only after a successful request.
                tv_get_code.setEnabled(false);
                try {
                    JSONObject json = new JSONObject(response.getData());
                    if (json.has("order_no")) {
                        order_no = json.getString("order_no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String code, String tips) {
                ((BaseActivity)context).dismissProgressDialog();
                // Only the input field is enabled again on error.
                et_code.setEnabled(true);
                Toasts.showToast(tips);
            }
        });
    }
}
