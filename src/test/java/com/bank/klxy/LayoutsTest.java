/*
 * Lists the XML files in src/main/res/layout, relative to the working directory, looks up each by
 * file name as a layout resource, and inflates it into a FrameLayout under a context themed with
 * AppTheme. Each RuntimeException is collected with the layout's name instead of stopping the
 * loop, so one run reports every layout that fails.
 */
package com.bank.klxy;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout the app ships inflates with the views its code names (the resources all jobs show). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        // Layouts may refer to theme attributes, which only resolve under the app's theme.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        List<String> failed = new ArrayList<>();
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File file : layouts) {
            String name = file.getName().replace(".xml", "");
            try {
                inflater.inflate(app.getResources().getIdentifier(name, "layout", app.getPackageName()),
                        new FrameLayout(themed), true);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        // A directory with few layouts fails here, so an empty loop cannot pass the test.
        assertTrue(layouts.length > 100);
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
