package com.bank.klxy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.bank.klxy.config.CoreApp;
import com.bank.klxy.util.common.StringUtils;
import com.welvonex.framework.util.KeyBoardUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class Utils {

    private static final String TAG = "Utils";

    /**
     * True when the string is neither null nor empty.
     */
    public static boolean noNull(String s) {
        return StringUtils.isNoEmpty(s);
    }

    public static void shortToast(String text) {
        Toast.makeText(CoreApp.ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String text) {
        Toast.makeText(CoreApp.ctx, text, Toast.LENGTH_LONG).show();
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static void logV(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * Closes the soft keyboard of the activity's window.
     */
    public static void hideInput(Activity activity) {
        KeyBoardUtils.closeKeyboard(activity);
    }

    /**
     * Shows the logo of the named bank (BankUtils.bankNameToLog) in the view.
     */
    public static void setBankLogo(ImageView view, String bankName, Context context) {
        view.setImageDrawable(BankUtils.bankNameToLog(context, bankName));
    }

    /**
     * Opens the system installer for a downloaded APK. The file is handed over through
     * AndPermission's FileProvider (a content URI from Android 7 on).
     */
    public static void installNormal(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(AndPermission.getFileUri(context, apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
