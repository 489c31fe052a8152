/*
 * Exercises MainActivity's home tab (tab 0) against the stub store: one running plan and one
 * unread message are seeded, then the banner pages, the marquee notice, the plan label, the red
 * dot and the ad dialog are checked. The ad rule is driven through the ADV_TIME value kept in Hawk
 * and the store's adv_on flag. Two more tests check that an empty plan card still answers clicks
 * after pause, resume and refresh, and that the tab opens with no active network. waitForHomeData
 * is called before every ad check, as the banner is built only after the ad rule has run.
 */
package com.bank.klxy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.util.common.DateUtil;
import com.bank.klxy.view.dialog.AdvertisementDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pixplicity.easyprefs.library.Prefs;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import stubserver.PromoteApi;
import stubserver.Store;

/** The home tab: banner, marquee, the plans summary, the unread dot and the ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void homeTabShowsBannerMarqueeRunningPlansUnreadDotAndTheAd() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        // A plan with status "2" for the logged-in user; its bank_name and bank_card_no make the
        // "招商银行(1234)" label the summary is expected to show.
        TestHost.records(user, "plans").add(Store.entry("plan_id", "1", "plan_no", "P1001", "status", "2", "describe", "执行中",
                "bank_id", "91", "bank_name", "招商银行", "bank_card_no", "1234", "bank_logo", screens.store.url("/img/bank.png"),
                "total_money", "5000.00", "repay_money", "1000.00", "fee", "35.00", "begin_time", "2018-12-10",
                "end_time", "2018-12-20", "create_time", "2018-12-09 10:00:00", "eardly_end_status", "0"));
        // The store is changed under its own lock, as the fixtures do wherever they touch it.
        synchronized (screens.store) {
            // This unread message is what the red dot on the home tab is expected to reflect.
            PromoteApi.addMessage(screens.store, user, "2", "还款提醒", "您的信用卡账单即将到期");
        }

        MainActivity main = screens.startMainOnTab(0);
        waitForHomeData(main);
        assertEquals(2, TestHost.find(main.findViewById(R.id.autoview_master), ViewPager.class).getAdapter().getCount());
        TestHost.waitFor(() -> TestHost.visibleTexts(main).contains("平台升级：还款计划支持自定义日期"));
        View plans = TestHost.find(main.findViewById(R.id.view_pager), RecyclerView.class);
        TestHost.waitForText(plans, "招商银行(1234)");
        TestHost.waitFor(() -> main.findViewById(R.id.image_red).getVisibility() == View.VISIBLE);

        // the ad shows on the first home load, and when it showed is kept
        AdvertisementDialog ad = adDialog(main);
        assertNotNull(ad);
        // Only the date part before the space is compared, so a clock tick between saving and
        // reading the time cannot fail the test.
        assertEquals(DateUtil.getDate().split(" ")[0], ((String) Hawk.get(HomeFragment.ADV_TIME)).split(" ")[0]);
        ad.getDialog().findViewById(R.id.iv_banner).performClick();
        Intent web = Screens.next(WebActivity.class);
        assertEquals(screens.store.home.get("adv_url"), web.getStringExtra("url"));
        assertEquals("广告", web.getStringExtra("title"));
    }

    @Test
    public void adShowsAgainOnlyOnceAdvTimeHoursHavePassedAndOnlyWhenOn() {
        // adv_time is 24 hours
        Hawk.put(HomeFragment.ADV_TIME, hoursAgo(23));
        assertNull(adDialog(waitForHomeData(screens.startMainOnTab(0))));

        // 25 hours is past the window, so the ad shows again and ADV_TIME is saved anew.
        Hawk.put(HomeFragment.ADV_TIME, hoursAgo(25));
        assertNotNull(adDialog(waitForHomeData(screens.startMainOnTab(0))));
        assertEquals(DateUtil.getDate().split(" ")[0], ((String) Hawk.get(HomeFragment.ADV_TIME)).split(" ")[0]);

        // With no ADV_TIME the ad would count as a first load, so only adv_on "1" can explain a
        // missing ad here, and then no time may be saved.
        Hawk.delete(HomeFragment.ADV_TIME);
        synchronized (screens.store) {
            screens.store.home.put("adv_on", "1");
        }
        try {
            assertNull(adDialog(waitForHomeData(screens.startMainOnTab(0))));
            assertNull(Hawk.get(HomeFragment.ADV_TIME));
        } finally {
            // adv_on is put back to "0" even when an assertion fails, so the store does not keep
            // the ad turned off.
            synchronized (screens.store) {
                screens.store.home.put("adv_on", "0");
            }
        }
    }

    @Test
    public void anEmptyPlanCardKeepsTheScreenWhenHomeIsResumedAndRefreshed() {
        TestHost.loginAsNewUser();
        Prefs.putBoolean("isLoadAnimaStart", true);
        ActivityController<MainActivity> controller = screens.controller(MainActivity.class, null);
        RecyclerView plans = TestHost.find(controller.get().findViewById(R.id.view_pager), RecyclerView.class);
        // Two rounds check that the card still works after a second pause and resume that follows
        // an earlier refresh.
        for (int i = 0; i < 2; i++) {
            controller.pause().resume();
            TestHost.settle();
            TestHost.waitForText(plans, "计划详情").performClick();
            // A new user has no plans, so clicking the plan detail only shows this toast.
            assertEquals("暂无还款计划", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void homeTabOpensWithoutANetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the connectivity manager report no connection for the
        // rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = screens.startMainOnTab(0);
        TestHost.settle();
        assertFalse(main.isFinishing());
        // The activity must still be open on the first page, tab 0, after all pending work
        // settles.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Waits until the home data has come (the banner is built right after the ad rule ran). */
    private static MainActivity waitForHomeData(MainActivity main) {
        ConvenientBanner banner = main.findViewById(R.id.autoview_master);
        TestHost.waitFor(() -> TestHost.find(banner, ViewPager.class).getAdapter() != null);
        return main;
    }

    private static AdvertisementDialog adDialog(MainActivity main) {
        return (AdvertisementDialog) main.getSupportFragmentManager().findFragmentByTag("AdvertisementDialog");
    }

    private static String hoursAgo(int hours) {
        // The product is taken as a long so large hour counts cannot overflow an int; 25 hours is
        // 90,000,000 ms before now, written in the same "date time" form that the checks split on
        // a space.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }
}
