/*
 * Small display helpers: dp to pixels, null-tolerant HTML to styled text, and a main-thread check.
 */
package com.welvonex.framework.util;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;

public class DisplayUtil {

    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds instead of truncating. For example, 3dp at density 1.5 is 4.5, plus 0.5
        // gives 5.0, which becomes 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The HTML text as styled text; null gives empty text.
     */
    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source == null ? "" : source);
    }

    public static boolean isMainThread() {
        // True only on the UI thread, whose looper is the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
