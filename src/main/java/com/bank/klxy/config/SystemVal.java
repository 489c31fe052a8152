package com.bank.klxy.config;

import com.bank.klxy.BuildConfig;

/**
 * The app's own version, compared with System/versionCheck and shown in settings.
 */
public class SystemVal {
    public static final int versionCode = BuildConfig.VERSION_CODE;
    public static final String versionName = BuildConfig.VERSION_NAME;
}
