/*
 * Starts an Alipay payment off the caller's thread. pay spawns a new thread that runs the SDK's
 * payV2 with the order string, then hands the returned result map to the activity as an
 * AlipayResultEvent.
 */
package com.bank.klxy.util.pay;

import com.alipay.sdk.app.PayTask;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.event.AlipayResultEvent;

import java.util.Map;

public class AlipayManager {

    /**
     * Eagerly built single instance that getManager returns to every caller.
     */
    private static AlipayManager manager = new AlipayManager();

    public static AlipayManager getManager() {
        return manager;
    }

    private static final int SDK_PAY_FLAG = 1;

    public void pay(BaseActivity activity, String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                activity.postEvent(new AlipayResultEvent(result));
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
