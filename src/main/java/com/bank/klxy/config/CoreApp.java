package com.bank.klxy.config;

import android.content.Context;

/**
 * The application context, set by MyApplication.onCreate.
 */
public class CoreApp {
    public static Context ctx;
}
