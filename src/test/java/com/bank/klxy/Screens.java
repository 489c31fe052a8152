package com.bank.klxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A test's screens, as a rule: connects the app to the stand-in server before the test, starts
 * screens as the app would, and destroys them after it (so they leave EventBus).
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() {
        TestHost.connect();
    }

    @Override
    protected void after() {
        idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** MainActivity as it starts after the first time (no guide), with this tab tapped. */
    public MainActivity startMainOnTab(int tab) {
        Prefs.putBoolean("isLoadAnimaStart", true);
        MainActivity main = start(MainActivity.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
        return main;
    }

    /** Starts the screen the app asked for last, which must be of this type. */
    public <T extends Activity> T startNext(Class<T> type) {
        return start(type, next(type));
    }

    /** The intent the app started last, which must be for this screen. */
    public static Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view, then lets the main looper run (Butter Knife re-arms its clicks by a post). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
