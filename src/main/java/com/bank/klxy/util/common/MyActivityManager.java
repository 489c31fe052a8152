package com.bank.klxy.util.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that added themselves, so a flow can close them all at once.
 */
public class MyActivityManager {

    private static MyActivityManager instance = new MyActivityManager();

    private List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {

    }

    public static MyActivityManager getMyActivityManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Finishes every added activity that is still open and forgets them all.
     */
    public void removeAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
