package com.bank.klxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, the start: LogoActivity, the guide on the first start, MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void firstStartShowsTheGuideThenMainWithTheServersHomeData() {
        screens.start(LogoActivity.class, null);
        GuideActivity guide = screens.startNext(GuideActivity.class);
        assertTrue(Prefs.getBoolean("isLoadAnimaStart", false));
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        guide.findViewById(R.id.iv_leapfrog).performClick();

        MainActivity main = screens.startNext(MainActivity.class);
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
        screens.start(LogoActivity.class, null);
        Screens.next(MainActivity.class);
    }

    @Test
    public void mineTabWithoutSessionOpensLogin() {
        MainActivity main = screens.startMainOnTab(3);
        Screens.next(LoginActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }
}
