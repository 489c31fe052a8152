/*
 * Robolectric test of the help centre opened from the Mine tab. It waits for the questions served
 * by the stub server and opens one answer in WebActivity with that FAQ's content. It also checks
 * that the "all answers" icon opens the server's FAQ page URL and that the feedback button opens
 * SuggestActivity.
 */
package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help centre from the Mine tab: the questions, an answer, all answers, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void questionsAndAnswersComeFromTheServer() {
        TestHost.loginAsNewUser();
        // Tab index 3 is the Mine tab, where the help-centre row lives.
        MainActivity main = screens.startMainOnTab(3);
        main.findViewById(R.id.rl_guide).performClick();
        MyServiceActivity service = screens.startNext(MyServiceActivity.class);

        // Questions load from the server, so the test waits until a known one is visible before
        // counting rows.
        TestHost.waitFor(() -> TestHost.visibleTexts(service).contains("提现多久到账？"));
        RecyclerView list = service.findViewById(R.id.recyclerview_service);
        assertEquals(3, list.getAdapter().getItemCount());
        // The row at position 1 must pass the content of the server's FAQ at index 1 as the page's
        // HTML.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent answer = Screens.next(WebActivity.class);
        assertEquals("热门问题", answer.getStringExtra("title"));
        assertEquals(screens.store.faqs.get(1).get("content"), answer.getStringExtra("htmlData"));

        Screens.click(service, R.id.imv_service);
        // The icon opens the server's FAQ page by URL rather than by inline HTML.
        assertEquals(screens.store.url("/html/faq.html"), Screens.next(WebActivity.class).getStringExtra("url"));
        Screens.click(service, R.id.btn_feedback);
        Screens.next(SuggestActivity.class);
    }
}
