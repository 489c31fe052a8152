package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bank.klxy.net.HttpUrlTool;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not one of the tests): Robolectric, the Android host here, starts
 * the app's launcher activity against the stand-in server at -Dserver, and prints each screen it
 * reaches with its visible texts. -Dtaps names views (by id) that the user taps, in turn, on each
 * screen that stays, e.g. -Dtaps=iv_leapfrog to leave the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        String server = System.getProperty("server", "http://127.0.0.1:8080");
        TestHost.retrofitOnAndroid();
        HttpUrlTool.initServiceUrl(server);
        Hawk.put("HAWK_KEY_LENDER_URL", server + "/");
        String[] taps = System.getProperty("taps", "").split(",");

        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int tap = 0;
        while (intent != null) {
            Activity activity = startAndSettle(intent);
            System.out.println("== " + activity.getClass().getName());
            System.out.println("   " + TestHost.visibleTexts(activity));
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null && tap < taps.length && !taps[tap].isEmpty()) {
                View view = activity.findViewById(app.getResources().getIdentifier(taps[tap], "id", app.getPackageName()));
                System.out.println("   (tap " + taps[tap++] + ")");
                view.performClick();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    private static Activity startAndSettle(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long end = System.currentTimeMillis() + 3000;
            TestHost.waitFor(() -> System.currentTimeMillis() > end);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
