/*
 * Registers two plain activities with the MyActivityManager singleton, calls MainActivity.launch
 * from the first, and expects both to be finishing and MainActivity to be the next started
 * activity.
 */
package com.bank.klxy.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bank.klxy.MainActivity;
import com.bank.klxy.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityManagerTest {
    @Rule
    public final Screens screens = new Screens();

    /** MainActivity.launch closes every screen of the add-card flow that registered itself. */
    @Test
    public void launchingMainClosesTheTrackedScreens() {
        Activity first = screens.start(Activity.class, null);
        Activity second = screens.start(Activity.class, null);
        // Only activities added here are expected to close; a started screen that is not
        // registered would be left open.
        MyActivityManager.getMyActivityManager().addActivity(first);
        MyActivityManager.getMyActivityManager().addActivity(second);

        MainActivity.launch(first);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // getNextStartedActivity reads the intent Robolectric recorded for the launch, without
        // running MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
