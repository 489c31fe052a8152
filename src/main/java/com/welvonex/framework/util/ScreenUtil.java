package com.welvonex.framework.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * dp to pixels with the screen density of the system resources (no context needed).
     */
    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
