package com.welvonex.framework.application;

import android.content.Context;

import com.bank.klxy.config.MyApplication;

/**
 * The loans module's context holder: the app's one Application.
 */
public class QDFApplication {

    public static Context getAppContext() {
        return MyApplication.getApplication();
    }
}
