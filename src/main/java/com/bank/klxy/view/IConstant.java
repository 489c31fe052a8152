/*
 * Holds app-wide constant strings; the two storage paths are built once, when the class first
 * loads, from the external storage directory.
 */
package com.bank.klxy.view;

import android.os.Environment;

public class IConstant {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static String fileImageFolder = Environment.getExternalStorageDirectory().getPath() + "/cloudbusiness/Temp/Img/";
    public static String APATH_APK = Environment.getExternalStorageDirectory().getPath() + "/aaaaa.apk";
    public static String BANK_NAME = "bank_name";
    public static String WEB_GOTO_BILL = "app.example/html/callback_rh.html";
    public static String WEB_GOTO_CARD = "app.example/html/callback.html";


}
