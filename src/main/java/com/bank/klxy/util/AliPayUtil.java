/*
 * Runs an Alipay payment on a background thread and turns the SDK's result status into one of
 * three callback methods. pay() starts a new thread that calls PayTask.pay with the order string
 * and posts the raw result to mHandler. mHandler runs on the thread that built this object; it
 * parses the result with PayResult and picks onSuccess, onProcess or onFailed by status. The
 * callback is read only when the result arrives, so with none set the result is dropped.
 */
package com.bank.klxy.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * Title: AliPayUtil
 * <p>
 * Description: 阿里支付辅助方法，封装了支付基本接口，SDK验证状态
 */
public class AliPayUtil {

    /**
     * Tags the message posted by pay(); handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressWarnings("unused")
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * PayTask is built from this activity on the payment thread, so the activity is held for as
     * long as a payment runs.
     */
    private Activity mActivity;
    private AliPayCallback aliPayCallback;

    public AliPayUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Each call starts its own thread, so two quick calls run two payments whose results arrive in
     * any order.
     */
    public void pay(final String payBean) {
        // 支付调用会阻塞，放在子线程中执行，结果通过mHandler回到主线程
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                String result = alipay.pay(payBean, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * A Handler made without a Looper binds to the thread running this field initializer, which is
     * the constructing thread, so AliPayUtil must be built on a thread with a Looper, usually the
     * main one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功.
                        if (aliPayCallback != null)
                            aliPayCallback.onSuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        //支付结果确认中
                        if (aliPayCallback != null)
                            aliPayCallback.onProcess();

                    } else {
                        //支付失败
                        if (aliPayCallback != null)
                            aliPayCallback.onFailed();
                    }

                    break;
                }
                case SDK_CHECK_FLAG: {
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Can be called before or after pay(), since the field is read only when the result message is
     * handled.
     */
    public void setAliPayCallback(AliPayCallback aliPayCallback) {
        this.aliPayCallback = aliPayCallback;
    }

    /**
     * @Description:支付辅助回调接口
     */
    public interface AliPayCallback {
        // 支付成功
        void onSuccess();
        // 支付结果确认中
        void onProcess();
        // 支付失败
        void onFailed();
    }
}
