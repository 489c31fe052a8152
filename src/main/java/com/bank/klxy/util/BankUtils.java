/*
 * Maps a Chinese bank name to that bank's logo drawable. Matching is an exact, case-sensitive
 * string switch, and a null, empty or unrecognised name gets the default logo. Each call loads the
 * drawable again from resources.
 */
package com.bank.klxy.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bank.klxy.R;

public class BankUtils {

    /**
     * The name must match a case label exactly, with no trimming or partial match; "中国工商银行" does
     * not equal "工商银行" and gets the default logo.
     */
    public static Drawable bankNameToLog (Context context, String bankName) {
        // TextUtils.isEmpty covers both null and "", so the switch below never sees null, which
        // would throw.
        if (TextUtils.isEmpty(bankName)) {
            return context.getResources().getDrawable(R.mipmap.bank_default);
        }
        switch (bankName) {
            case "工商银行":
                return context.getResources().getDrawable(R.mipmap.bank_icbc);
            case "农业银行":
                return context.getResources().getDrawable(R.mipmap.bank_abc);
            case "招商银行":
                return context.getResources().getDrawable(R.mipmap.bank_cmb);
            case "交通银行":
                return context.getResources().getDrawable(R.mipmap.bank_bcm);
            case "中信银行":
                return context.getResources().getDrawable(R.mipmap.bank_citicib);
            case "光大银行":
                return context.getResources().getDrawable(R.mipmap.bank_ceb);
            case "华夏银行":
                return context.getResources().getDrawable(R.mipmap.bank_hb);
            case "平安银行":
                return context.getResources().getDrawable(R.mipmap.bank_pabc);
            case "兴业银行":
                return context.getResources().getDrawable(R.mipmap.bank_cib);
            case "建设银行":
                return context.getResources().getDrawable(R.mipmap.bank_ccb);
            case "中国银行":
                return context.getResources().getDrawable(R.mipmap.bank_boc);
            case "民生银行":
                return context.getResources().getDrawable(R.mipmap.bank_cmsb);
            // This key lacks "银行", so "邮政储蓄银行" does not match and gets the default logo.
            case "邮政储蓄":
                return context.getResources().getDrawable(R.mipmap.bank_psbc);
            case "国家开发银行":
                return context.getResources().getDrawable(R.mipmap.bank_cdb);
            case "中国进出口银行":
                return context.getResources().getDrawable(R.mipmap.bank_eibc);
            case "中国农业发展银行":
                return context.getResources().getDrawable(R.mipmap.bank_adbc);
            case "广发银行":
                return context.getResources().getDrawable(R.mipmap.bank_gdb);
            case "浦发银行":
                return context.getResources().getDrawable(R.mipmap.bank_spdb);
            case "恒生银行":
                return context.getResources().getDrawable(R.mipmap.bank_hsb);
            case "深圳发展银行":
                return context.getResources().getDrawable(R.mipmap.bank_sdb);
            case "北京银行":
                return context.getResources().getDrawable(R.mipmap.bank_bob);
            case "花旗银行":
                return context.getResources().getDrawable(R.mipmap.bank_citi);

            // Any name not listed above lands here and gets the same logo as an empty name.
            default:
                return context.getResources().getDrawable(R.mipmap.bank_default);
        }
    }


}
