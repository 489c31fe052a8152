/*
 * Checks that NoScrollViewPager ignores a finger swipe but still changes page when code calls
 * setCurrentItem. The pager gets four plain pages in a bare activity, then a touch sequence is
 * dispatched straight to it and the main looper is drained so any settling scroll would finish
 * before the page is read.
 */
package com.bank.klxy.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bank.klxy.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MainActivity's tab pager: only the bottom tabs change the page, a swipe does not.
 */
@RunWith(RobolectricTestRunner.class)
public class NoScrollViewPagerTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void swipeLeavesThePageAndTabsSwitchIt() {
        Activity activity = screens.start(Activity.class, null);
        NoScrollViewPager pager = new NoScrollViewPager(activity);
        // instantiateItem returns the same View it adds, so the identity test in isViewFromObject
        // matches each page to its object.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        activity.setContentView(pager);
        // Draining the main looper lets layout and the first page population run before any touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();

        // One DOWN at x 400, then 19 MOVEs from 380 to 20 in 20 px steps 10 ms apart, then UP at
        // 20. That is a 380 px leftward drag, which would turn a plain ViewPager to page 1.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        for (int x = 380; x >= 20; x -= 20) {
            t += 10;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 400, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 20, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the swipe and the settle, the pager is still on page 0.
        assertEquals(0, pager.getCurrentItem());

        // Setting the page from code, as the bottom tabs do, still works.
        pager.setCurrentItem(3);
        assertEquals(3, pager.getCurrentItem());
    }
}
