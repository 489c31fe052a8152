/*
 * Opens the card list from the Mine tab for a certified user who holds one seeded credit card. It
 * checks the credit tab's row, showing bank, limit and statement and repayment days, and both tab
 * counts. It then switches to the debit tab and waits for that card's masked number and bank to
 * appear.
 */
package com.bank.klxy.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bank.klxy.CardsHost;
import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.fragment.DepositCardListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The card list: both tabs with their counts, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {
    @Rule
    public final Screens screens = new Screens();
    private CardsHost host;

    @Before
    public void setUp() {
        // Each test seeds its own user and cards on this fresh host.
        host = new CardsHost();
    }

    @Test
    public void mineCardsEntryListsTheCreditAndTheDebitCardsWithTheirCounts() {
        host.certified("李四");
        host.creditCard("建设银行", "4367421234567896", "5", "23");
        MainActivity main = screens.startMainOnTab(3);
        main.findViewById(R.id.ll_bankcard).performClick();
        BankCardsActivity cards = screens.startNext(BankCardsActivity.class);

        // The row text joins the account name with the last four digits of the seeded card number,
        // and the test waits for it because the list loads asynchronously.
        TestHost.waitFor(() -> TestHost.visibleTexts(cards).contains("李四 | 尾号7896"));
        assertTrue(TestHost.visibleTexts(cards).containsAll(Arrays.asList("我的信用卡(1)", "我的储蓄卡(1)",
                "建设银行", "20000", "5日", "23日")));
        // the debit tab (its page is laid out beside the first one)
        cards.findViewById(R.id.btn2).performClick();
        // The debit page is index 1 of the pager.
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.viewPager)).getCurrentItem());
        View debitList = cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DepositCardListFragment).findFirst().get().getView();
        // Waits for the debit list to show its card, with every group masked except the last four
        // digits.
        TestHost.waitForText(debitList, "**** **** **** 0017");
        assertNotNull(TestHost.find(debitList, "工商银行"));
    }
}
