package com.bank.klxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.other.GuideActivity;
import com.bank.klxy.activity.other.LogoActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job 1, the start: LogoActivity, the guide on the first start, MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestHost.connect();
    }

    /** Destroys the screens this test started, so they leave EventBus for the next tests. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTheGuideThenMainWithTheServersHomeData() {
        start(LogoActivity.class, null);
        Intent guideIntent = nextStarted();
        assertStarted(GuideActivity.class, guideIntent);

        GuideActivity guide = start(GuideActivity.class, guideIntent);
        assertTrue(Prefs.getBoolean("isLoadAnimaStart", false));
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.iv_leapfrog).performClick();
        Intent mainIntent = nextStarted();
        assertStarted(MainActivity.class, mainIntent);

        MainActivity main = start(MainActivity.class, mainIntent);
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", ((TextView) tabs.getChildTabViewAt(3).findViewById(R.id.title)).getText().toString());

        ConvenientBanner banner = main.findViewById(R.id.autoview_master);
        TestHost.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(2, TestHost.find(banner, ViewPager.class).getAdapter().getCount());
        TestHost.waitFor(() -> TestHost.visibleTexts(main).contains("平台升级：还款计划支持自定义日期"));
        // the Found tab lists the card news, newest first
        tabs.getChildTabViewAt(1).performClick();
        TestHost.waitFor(() -> TestHost.visibleTexts(main).contains("信用卡逾期的影响"));
    }

    @Test
    public void secondStartGoesStraightToMain() {
        Prefs.putBoolean("isLoadAnimaStart", true);
        start(LogoActivity.class, null);
        assertStarted(MainActivity.class, nextStarted());
    }

    @Test
    public void mineTabWithoutSessionOpensLogin() {
        Prefs.putBoolean("isLoadAnimaStart", true);
        MainActivity main = start(MainActivity.class, null);
        TabWidget tabs = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        tabs.getChildTabViewAt(3).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
