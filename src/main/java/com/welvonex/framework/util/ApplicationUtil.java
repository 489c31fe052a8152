package com.welvonex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.welvonex.framework.application.QDFApplication;
import com.welvonex.framework.interfaces.AppInterfaces;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApplicationUtil {

    /**
     * Callbacks waiting for an activity class to report back (setActivityInterface /
     * callActivityInterface).
     */
    private static final List<ActivityInterfaceEntry> activityInterfaces = new ArrayList<>();

    private static class ActivityInterfaceEntry {
        Class<?> cls;
        AppInterfaces.ActivityCallBackInterface callBack;
        boolean isRepeat;
    }

    /**
     * The device's ANDROID_ID, sent as "imei".
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(QDFApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Lets the page draw under a transparent status bar: the window's status bar becomes
     * translucent and the view is padded down by the status bar height.
     */
    public static void initSystemBar(Context context, View view) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (view != null) {
            int statusBarHeight = 0;
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resId);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Registers callBack to run when an activity of class cls calls callActivityInterface. With
     * isRepeat false it runs once and is then dropped; with true it runs on every call.
     */
    public static void setActivityInterface(Context context, Class<?> cls, AppInterfaces.ActivityCallBackInterface callBack, boolean isRepeat) {
        ActivityInterfaceEntry entry = new ActivityInterfaceEntry();
        entry.cls = cls;
        entry.callBack = callBack;
        entry.isRepeat = isRepeat;
        activityInterfaces.add(entry);
    }

    /**
     * Runs the callbacks registered for cls with obj (the welvonex BaseActivity calls this from
     * callActivityInterface with its own class).
     */
    public static void callActivityInterface(Class<?> cls, Object obj) {
        List<AppInterfaces.ActivityCallBackInterface> callBacks = new ArrayList<>();
        Iterator<ActivityInterfaceEntry> it = activityInterfaces.iterator();
        while (it.hasNext()) {
            ActivityInterfaceEntry entry = it.next();
            if (entry.cls == cls) {
                callBacks.add(entry.callBack);
                if (!entry.isRepeat) {
                    it.remove();
                }
            }
        }
        for (AppInterfaces.ActivityCallBackInterface callBack : callBacks) {
            callBack.callback(obj);
        }
    }
}
