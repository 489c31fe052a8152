/*
 * Splits the Alipay result text on ';' and keeps the resultStatus and result values. Other parts,
 * such as memo, are ignored, and empty input leaves both fields null.
 */
package com.bank.klxy.util;

import android.text.TextUtils;

/**
 * 支付宝支付结果: parses the text PayTask.pay returns, resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String item : rawResult.split(";")) {
            // resultStatus must be checked first, because it also starts with "result" and would
            // otherwise land in the wrong field.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For example, "resultStatus={9000}" gives 9000: the start is just past "resultStatus={",
        // the end is the last '}'.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
