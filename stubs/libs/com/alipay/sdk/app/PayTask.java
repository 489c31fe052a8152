// Stand-in for the Alipay SDK 15.x com.alipay.sdk.app.PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Alipay here: every payment comes back unpaid, as cancelled by the user. Nothing is
 * sent anywhere.
 */
public class PayTask {
    // The answer every payment gets ("6001": the user cancelled). Kept here, package-visible, so
    // a test in this package can change it.
    static String resultStatus = "6001";
    static String memo = "用户中途取消";
    static String result = "";

    public PayTask(Activity activity) {
    }

    /**
     * The result as text: resultStatus={...};memo={...};result={...}
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * The result as a map with the keys resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("memo", memo);
        map.put("result", result);
        return map;
    }
}
