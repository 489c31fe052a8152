/*
 * Drives the app's start from LogoActivity against the stub server: a first start shows
 * GuideActivity before MainActivity, while a start with the "isLoadAnimaStart" flag already set
 * goes straight to MainActivity. Content that comes from the server, such as the banner pages and
 * the news texts, is awaited with TestHost.waitFor, which turns the main looper until it shows up.
 * The audit test changes the store's config under the store's lock and puts it back afterwards.
 */
package com.bank.klxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.other.GuideActivity;
import com.bank.klxy.activity.other.LogoActivity;
import com.bank.klxy.util.ZUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The start: LogoActivity, the guide on the first start, MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void firstStartShowsTheGuideThenMainWithTheServersHomeData() {
        screens.start(LogoActivity.class, null);
        GuideActivity guide = screens.startNext(GuideActivity.class);
        // The flag is already set once the guide opens, which is what sends a later start past the
        // guide.
        assertTrue(Prefs.getBoolean("isLoadAnimaStart", false));
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The skip button leaves the guide before its last page.
        guide.findViewById(R.id.iv_leapfrog).performClick();

        MainActivity main = screens.startNext(MainActivity.class);
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(4, tabs.getTabCount());
        // Tab 3 is the fourth tab; its title is read from the indicator view inside the TabWidget,
        // which holds one only because ShadowRealTabHost lets the real TabHost run.
        assertEquals("我的", ((TextView) tabs.getChildTabViewAt(3).findViewById(R.id.title)).getText().toString());

        ConvenientBanner banner = main.findViewById(R.id.autoview_master);
        // The banner turns visible only after the home data has arrived, so its page count is
        // checked after this wait.
        TestHost.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(2, TestHost.find(banner, ViewPager.class).getAdapter().getCount());
        TestHost.waitFor(() -> TestHost.visibleTexts(main).contains("平台升级：还款计划支持自定义日期"));
        // the Found tab lists the card news, newest first
        tabs.getChildTabViewAt(1).performClick();
        TestHost.waitFor(() -> TestHost.visibleTexts(main).contains("信用卡逾期的影响"));
    }

    @Test
    public void swipingOnFromTheGuidesLastPageLeadsToMain() {
        screens.start(LogoActivity.class, null);
        ViewPager pager = screens.startNext(GuideActivity.class).findViewById(R.id.viewpager);
        for (int page = 1; page <= 3; page++) {
            // Every event of one gesture shares the same down time; only the event time moves on,
            // by 16 ms per event.
            long down = SystemClock.uptimeMillis(), now = down;
            pager.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
            // The moves go to x = 250, 210, 170, 130, 90 and 50, so there are six of them, and the
            // finger lifts at x = 10.
            for (int x = 250; x > 10; x -= 40) {
                pager.dispatchTouchEvent(MotionEvent.obtain(down, now += 16, MotionEvent.ACTION_MOVE, x, 200, 0));
            }
            pager.dispatchTouchEvent(MotionEvent.obtain(down, now + 16, MotionEvent.ACTION_UP, 10, 200, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page scrolls into place
            // The pages are 0 to 2, so swipes 1, 2 and 3 expect pages 1, 2 and 2; the third swipe
            // cannot go past the last page and leads on to MainActivity.
            assertEquals("swipe " + page, Math.min(page, 2), pager.getCurrentItem());
        }
        screens.startNext(MainActivity.class);
    }

    @Test
    public void auditVersion2StartShowsMainWithTheCashEntryHidden() {
        // The store is changed under its own lock, as TestHost's helpers do.
        synchronized (screens.store) {
            screens.store.config.put("audit_version", "2");
        }
        try {
            MainActivity main = screens.startMainOnTab(0);
            // The cash entry's visibility is only checked after ZUtils.isHide() has turned true.
            TestHost.waitFor(ZUtils::isHide);
            assertEquals(View.GONE, main.findViewById(R.id.ll_take_cash).getVisibility());
        } finally {
            synchronized (screens.store) {
                screens.store.config.put("audit_version", "1");
            }
        }
    }

    @Test
    public void secondStartGoesStraightToMain() {
        // Setting the flag before LogoActivity starts is what makes this count as a second start.
        Prefs.putBoolean("isLoadAnimaStart", true);
        screens.start(LogoActivity.class, null);
        Screens.next(MainActivity.class);
    }

    @Test
    public void mineTabWithoutSessionOpensLogin() {
        // No user is logged in here, so picking the Mine tab opens LoginActivity instead, and the
        // pager stays on page 0.
        MainActivity main = screens.startMainOnTab(3);
        Screens.next(LoginActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
