/*
 * Drives MainActivity's Found tab (tab 1) against the stub store's articles and home data. Opening
 * the newest article starts WebActivity with its link, then both the row's read count and the
 * store's see_num must reach the old count plus one; the more button leads to
 * NewsFlashListActivity, which must show two article titles; the apply banner is clicked until an
 * activity start is queued, and that start must be WebActivity with the store's apply_url.
 */
package com.bank.klxy.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.activity.service.NewsFlashListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Found tab: the card news (each reading counted), the news list and the apply banner. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void foundTabListsTheNewsCountsReadingsAndLeadsToTheNewsListAndTheApplyPage() {
        Map<String, Object> newest = screens.store.articles.get(0);
        // The count is read before the click because the click is expected to change this same
        // store map; see_num is a string, so "12" becomes 12 and the expected label is "13".
        int seen = Integer.parseInt((String) newest.get("see_num"));
        MainActivity main = screens.startMainOnTab(1);
        View page = main.findViewById(R.id.view_pager);

        View row = TestHost.row(page, "信用卡逾期的影响");
        row.performClick();
        Intent web = Screens.next(WebActivity.class);
        assertEquals(newest.get("link_url"), web.getStringExtra("url"));
        assertEquals("用卡快讯", web.getStringExtra("title"));
        String counted = String.valueOf(seen + 1);
        // The label is polled rather than read once, as the new count may show only after the
        // click has returned.
        TestHost.waitFor(() -> counted.equals(((TextView) row.findViewById(R.id.tv_see_num)).getText().toString()));
        // Compared against the store's own article map, so this checks the server record was
        // raised, not only the label.
        assertEquals(counted, newest.get("see_num"));

        page.findViewById(R.id.tv_news_more).performClick();
        NewsFlashListActivity news = screens.startNext(NewsFlashListActivity.class);
        TestHost.waitForText(news.getWindow().getDecorView(), "如何提高信用卡额度");
        TestHost.waitForText(news.getWindow().getDecorView(), "信用卡账单日与还款日的区别");

        // the apply banner opens once the home data has come
        View apply = page.findViewById(R.id.img_preferred);
        // The click is retried inside the polled condition until it queues an activity;
        // peekNextStartedActivity leaves that intent queued so Screens.next can take it below.
        TestHost.waitFor(() -> {
            apply.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        web = Screens.next(WebActivity.class);
        assertEquals(screens.store.home.get("apply_url"), web.getStringExtra("url"));
        assertEquals("办卡优选", web.getStringExtra("title"));
    }
}
