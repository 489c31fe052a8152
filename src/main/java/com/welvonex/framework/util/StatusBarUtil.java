package com.welvonex.framework.util;

import android.app.Activity;

import com.gyf.barlibrary.ImmersionBar;

public class StatusBarUtil {

    /**
     * dark true gives dark status bar icons (for a light status bar), false light ones. Needs
     * Android 6; does nothing before.
     */
    public static void setStatusBarLightMode(Activity activity, boolean dark) {
        ImmersionBar.with(activity).statusBarDarkFont(dark).init();
    }
}
