package com.bank.klxy.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.bank.klxy.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActivityManagerTest {

    /** MainActivity.launch closes every screen of the add-card flow that registered itself. */
    @Test
    public void launchingMainClosesTheTrackedScreens() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        MyActivityManager.getMyActivityManager().addActivity(first);
        MyActivityManager.getMyActivityManager().addActivity(second);

        MainActivity.launch(first);

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
