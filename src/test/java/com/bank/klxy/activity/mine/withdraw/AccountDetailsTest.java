/*
 * Checks the account flow screen opened from the Mine tab: its income and expense tabs and its
 * filter popup. setUp writes four flows into the store while holding the store's monitor, so these
 * writes do not interleave with other code that locks on the store. The h1000dp qualifier gives a
 * tall screen, so more rows are laid out at once for the visible-text checks.
 */
package com.bank.klxy.activity.mine.withdraw;

import static com.bank.klxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.MoneyApi;

/** The account flows (Mine -> tv_mx), income and expense tabs, and their filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class AccountDetailsTest {
    @Rule
    public final Screens screens = new Screens();
    private Map<String, Object> user;

    @Before
    public void setUp() {
        user = TestHost.certifiedUser("amount", "40.50");
        synchronized (screens.store) {
            // The second argument puts a flow in the income ("1") or expense ("2") tab, as the tab
            // assertions show. The list labels each flow by its type rather than by the remark
            // given last, so "还款计划分润" shows as "还款分润".
            MoneyApi.addFlow(user, "7", "1", "12.50", "2019-01-10 10:00:00", "还款计划分润");
            MoneyApi.addFlow(user, "6", "1", "10.00", "2019-01-20 11:00:00", "邀请好友奖励");
            MoneyApi.addFlow(user, "7", "1", "8.00", "2019-01-25 12:00:00", "还款计划分润");
            MoneyApi.addFlow(user, "2", "2", "100.00", "2019-01-26 09:30:00", "提现至招商银行(1234)");
        }
    }

    private AccountDetailsActivity openFromMineTab() {
        MainActivity main = screens.startMainOnTab(3);
        click(main.findViewById(R.id.tv_mx));
        return screens.startNext(AccountDetailsActivity.class);
    }

    @Test
    public void incomeAndExpenseTabsListTheFlowsByDay() {
        AccountDetailsActivity details = openFromMineTab();
        // The fragment list is taken in order: index 0 is the income tab and index 1 the expense
        // tab.
        List<Fragment> tabs = details.getSupportFragmentManager().getFragments();

        // Each tab loads on its own, so the test waits until both hold data.
        TestHost.waitFor(() -> TestHost.texts(tabs.get(0).getView()).contains("+12.50")
                && TestHost.texts(tabs.get(1).getView()).contains("-100.00"));
        List<String> income = TestHost.texts(tabs.get(0).getView());
        assertTrue(income.containsAll(List.of("2019-01-25", "还款分润", "12:00:00", "+8.00", "邀请奖励", "+10.00")));
        // The later flow (+8.00) is listed above the earlier one (+12.50).
        assertTrue(income.indexOf("+8.00") < income.indexOf("+12.50"));
        assertFalse(income.contains("-100.00"));
        List<String> expense = TestHost.texts(tabs.get(1).getView());
        assertTrue(expense.containsAll(List.of("2019-01-26", "提现", "09:30:00")));
        assertFalse(expense.contains("+8.00"));

        click(details.findViewById(R.id.btn2));
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void filterByTypeAndStartDateNarrowsTheList() {
        AccountDetailsActivity details = openFromMineTab();
        TestHost.waitFor(() -> TestHost.visibleTexts(details).contains("+12.50"));

        View popup = Screens.popupOf(details.findViewById(R.id.ctv_bgatitlebar_right));
        // Row 3 picks the type of the two profit-share flows. With the start date set between
        // them, only +8.00 remains, and +10.00 is dropped by its type even though its date falls
        // after the start.
        Screens.tap(popup.findViewById(R.id.recyclerView), 3);
        click(popup.findViewById(R.id.tv_time_start));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 means January.
        picker.updateDate(2019, 0, 15);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(popup.findViewById(R.id.btn_define));

        TestHost.waitFor(() -> TestHost.visibleTexts(details).contains("+8.00") && !TestHost.visibleTexts(details).contains("+12.50"));
        assertFalse(TestHost.visibleTexts(details).contains("+10.00"));
    }
}
