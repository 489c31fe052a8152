/*
 * Tests withdrawing the balance to a debit card and the withdraw records list. The balance lives
 * in the store user's "amount". Each withdrawal adds a "withdraws" record and a "flows" entry
 * there, and the app shows what the server holds. The withdraw fee in these tests is 2.00. The
 * records tests seed entries with withdrawal() and check ordering, the card filter and paging.
 */
package com.bank.klxy.activity.mine.withdraw;

import static com.bank.klxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.CardsHost;
import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** Jobs 15 and 16: withdraw the balance to a debit card (Mine -> tv_tx), and the withdraw records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void withdrawFromMineTabPaysTheBalanceLessTheFeeIntoTheDebitCard() {
        Map<String, Object> user = TestHost.certifiedUser("amount", "100.00");
        Map<String, Object> card = CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
        MainActivity main = screens.startMainOnTab(3);
        click(main.findViewById(R.id.tv_tx));
        WithdrawActivity withdraw = screens.startNext(WithdrawActivity.class);

        // The screen loads the debit card from the server, so the test waits for it before
        // tapping.
        TestHost.waitFor(() -> "招商银行(1234)".equals(Screens.text(withdraw, R.id.tv_bank_name)));
        click(withdraw.findViewById(R.id.tv_withdraw));
        // The withdraw-all tap fills the whole balance: 100.00 less the 2.00 fee leaves 98.00 to
        // arrive.
        assertEquals("98.00", Screens.text(withdraw, R.id.tv_actual_money));
        click(withdraw.findViewById(R.id.btn_confirm));

        TestHost.waitFor(withdraw::isFinishing);
        assertEquals("提现申请成功，到账98.00元", ShadowToast.getTextOfLatestToast());
        // The Mine tab's balance refreshes after the withdraw screen closes.
        TestHost.waitFor(() -> "0.00".equals(Screens.text(main, R.id.tv_money_value)));
        assertEquals("0.00", user.get("amount"));
        Map<String, Object> record = TestHost.records(user, "withdraws").get(0);
        assertEquals(card.get("bank_id"), record.get("bank_id"));
        assertEquals("100.00", record.get("money"));
        // The flow has type "2" and carries the full 100.00, not the 98.00 that arrives.
        Map<String, Object> flow = TestHost.records(user, "flows").get(0);
        assertEquals("2", flow.get("type"));
        assertEquals("100.00", flow.get("money"));
    }

    @Test
    public void overTheBalanceOrNotOverTheFeeIsRefusedAndTheBalanceKept() {
        Map<String, Object> user = TestHost.certifiedUser("amount", "50.00");
        CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
        WithdrawActivity withdraw = screens.start(WithdrawActivity.class, null);
        TestHost.waitFor(() -> "招商银行(1234)".equals(Screens.text(withdraw, R.id.tv_bank_name)));
        EditText money = withdraw.findViewById(R.id.et_money);

        // a pasted amount keeps two decimals
        money.setText("12.3456");
        // The extra digits are cut off, not rounded: rounding would have given 12.35.
        assertEquals("12.34", money.getText().toString());

        // over the balance the screen knows: refused on the screen
        money.setText("60");
        // The screen checks against the balance it loaded on opening, 50.00. Sixty is refused in a
        // dialog, with no request sent.
        click(withdraw.findViewById(R.id.btn_confirm));
        assertEquals("金额已超出可提现金额",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_dialog_message)).getText().toString());
        // Dismissing the dialog clears the way for the taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // not over the fee (Config draw_fee 2.00): refused by the server
        money.setText("2");
        // Two is equal to the fee, and the server only accepts amounts strictly greater than it.
        click(withdraw.findViewById(R.id.btn_confirm));
        TestHost.waitFor(() -> "提现金额须大于手续费2.00元".equals(ShadowToast.getTextOfLatestToast()));

        // the balance went down elsewhere since the screen opened: refused by the server
        synchronized (screens.store) {
            user.put("amount", "30.00");
        }
        // Forty passes the screen's check against its loaded 50.00 but is over the store's 30.00,
        // so only the server can refuse it.
        money.setText("40");
        click(withdraw.findViewById(R.id.btn_confirm));
        TestHost.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(withdraw.isFinishing());
        // None of the refusals changed the balance or created a withdraw record.
        assertEquals("30.00", user.get("amount"));
        assertTrue(TestHost.records(user, "withdraws").isEmpty());
    }

    @Test
    public void recordsFromWithdrawScreenFilteredByCard() {
        Map<String, Object> user = TestHost.certifiedUser("amount", "0.00");
        Map<String, Object> cmb = CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
        Map<String, Object> ccb = CardsHost.addCard(user, "1", "建设银行", "6217000112345678", false);
        // Seeding records straight into the store lets the list show data the test controls, with
        // no real withdrawal needed.
        TestHost.records(user, "withdraws").add(withdrawal("TX1001", cmb, "2018-12-01 10:00:00", "100.00"));
        TestHost.records(user, "withdraws").add(withdrawal("TX1002", ccb, "2018-12-05 10:00:00", "50.00"));
        WithdrawActivity withdraw = screens.start(WithdrawActivity.class, null);
        click(withdraw.findViewById(R.id.ctv_bgatitlebar_right));
        RecordWithdrawActivity records = screens.startNext(RecordWithdrawActivity.class);

        TestHost.waitFor(() -> TestHost.visibleTexts(records).contains("提现编号：TX1001"));
        // The record with the later create_time is listed first.
        assertTrue(TestHost.visibleTexts(records).indexOf("提现编号：TX1002") < TestHost.visibleTexts(records).indexOf("提现编号：TX1001"));

        View popup = Screens.popupOf(records.findViewById(R.id.ctv_bgatitlebar_right));
        // Row 1 selects the card of TX1002, so TX1001 drops out.
        Screens.tap(popup.findViewById(R.id.recyclerView), 1);
        click(popup.findViewById(R.id.btn_define));

        TestHost.waitFor(() -> TestHost.visibleTexts(records).contains("提现编号：TX1002")
                && !TestHost.visibleTexts(records).contains("提现编号：TX1001"));
        assertTrue(TestHost.visibleTexts(records).contains("建设银行(5678)"));

        // confirming the reopened filter unchanged keeps its card
        click(Screens.popupOf(records.findViewById(R.id.ctv_bgatitlebar_right)).findViewById(R.id.btn_define));
        TestHost.settle();
        assertFalse(TestHost.visibleTexts(records).contains("提现编号：TX1001"));
    }

    @Test
    public void recordsLoadPageAfterPageToTheLast() {
        Map<String, Object> user = TestHost.certifiedUser("amount", "0.00");
        Map<String, Object> cmb = CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
        // Twenty-five records fill pages of 10, 10 and 5.
        for (int i = 1; i <= 25; i++) {
            TestHost.records(user, "withdraws").add(withdrawal("TX" + (1000 + i), cmb, "2018-12-01 10:00:00", "1.00"));
        }
        RecordWithdrawActivity records = screens.start(RecordWithdrawActivity.class, null);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Only the first page has loaded at this point.
        TestHost.waitFor(() -> adapter.getData().size() == 10);
        // offline, the second page fails and its row asks for it again
        TestHost.offline(() -> {
            // Scrolling to the last row asks for the next page, and offline makes that request
            // fail.
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestHost.settle();
        });
        TestHost.waitForText(list, "加载失败，点击重试").performClick();
        TestHost.waitFor(() -> adapter.getData().size() == 20);
        // Scrolls until a scroll adds nothing. shown starts at 0, so the loop runs at least once:
        // 20 rises to 25, and the next pass stays at 25 and stops.
        for (int shown = 0; shown != adapter.getData().size(); ) {
            shown = adapter.getData().size();
            list.scrollToPosition(adapter.getItemCount() - 1);
            TestHost.settle();
        }
        assertEquals(25, adapter.getData().size());
    }

    /**
     * Status "5" with "提现成功" makes a finished withdrawal. The card fields come from the given card
     * map, so the list shows its bank name and last digits.
     */
    private static Map<String, Object> withdrawal(String orderNo, Map<String, Object> card, String time, String money) {
        return Store.entry("order_no", orderNo, "status", "5", "status_describe", "提现成功", "bank_id", card.get("bank_id"),
                "bank_name", card.get("bank_name"), "bank_card_no", card.get("bank_card_no"), "bank_logo", card.get("bank_logo"),
                "create_time", time, "money", money);
    }
}
