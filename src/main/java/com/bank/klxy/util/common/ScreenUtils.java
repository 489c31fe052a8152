/*
 * Converts dp to pixels by the display density and looks up colour resources, reading the given
 * context's resources on each call.
 */
package com.bank.klxy.util.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 is 27.5, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The colour value of a colour resource.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
