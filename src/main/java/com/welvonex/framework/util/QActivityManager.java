/*
 * Keeps process-wide references to the current Activity and to a main Activity through an eagerly
 * created singleton. Each setter replaces its WeakReference, so a stored Activity can still be
 * garbage-collected. Each getter returns null until its setter has run, or once that Activity has
 * been collected.
 */
package com.welvonex.framework.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Activity管理
 */
public class QActivityManager {

    private WeakReference<Activity> sCurrentActivityWeakRef;
    private WeakReference<Activity> sCurrentMainActivityWeakRef;

    /**
     * Private so that sInstance is the only instance.
     */
    private QActivityManager() {

    }

    private static QActivityManager sInstance=new QActivityManager();

    public static QActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    public void setCurrentMainActivity(Activity activity) {
        sCurrentMainActivityWeakRef = new WeakReference<>(activity);
    }

    public Activity getCurrentMainActivity() {
        Activity currentActivity = null;
        if (sCurrentMainActivityWeakRef != null) {
            currentActivity = sCurrentMainActivityWeakRef.get();
        }
        return currentActivity;
    }

}
