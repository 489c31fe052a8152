package com.bank.klxy.util.common;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True when the string is neither null nor empty.
     */
    public static boolean isNoEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the view's text.
     */
    public static void setTextColor(TextView textView, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
