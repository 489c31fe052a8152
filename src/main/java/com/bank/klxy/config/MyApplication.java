package com.bank.klxy.config;

import android.app.Application;
import android.content.ContextWrapper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.pixplicity.easyprefs.library.Prefs;

import org.xutils.x;

/**
 * The app's Application. CoreApp.ctx and QDFApplication.getAppContext() point at it too.
 * Hawk is built first: HttpUrlTool reads its service URL from Hawk (HAWK_KEY_SERVICE_URL).
 */
public class MyApplication extends Application {

    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        CoreApp.ctx = this;
        Hawk.init(this).build();
        new Prefs.Builder().setContext(this).setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName()).setUseDefaultSharedPreference(true).build();
        x.Ext.init(this);
        OkGo.getInstance().init(this);
        Fresco.initialize(this);
    }
}
