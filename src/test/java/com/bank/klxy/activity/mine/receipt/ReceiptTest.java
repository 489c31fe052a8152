/*
 * Tests cash-out from a credit card to the user's settlement debit card, and the cash-out records
 * list, against the stub server's store. setUp gives every test a certified user with a zero
 * balance and one debit card. Each test then adds the credit cards it needs: in these tests a card
 * added with true is offered with its channel, and one added with false is not. orders() reads the
 * user's "collects" records live, so a test sees an order appear once the code is requested and
 * its status change after payment. SMS codes are read from the store under "collect/" plus the
 * order number.
 */
package com.bank.klxy.activity.mine.receipt;

import static com.bank.klxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bank.klxy.CardsHost;
import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Jobs 13 and 14: cash-out from a credit card into the settlement debit card, and its records. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    @Rule
    public final Screens screens = new Screens();
    private Map<String, Object> user;

    @Before
    public void setUp() {
        user = TestHost.certifiedUser("amount", "0.00");
        // openFromHomeTab expects this debit card as the settlement card, shown as the bank name
        // with the card's last four digits in brackets.
        CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
    }

    /** The cash-out screen as the home tab's 取现 opens it, its cards and channel loaded. */
    private ReceiptActivity openFromHomeTab() {
        // Tab 0 holds the take-cash entry. Entering through it, rather than starting
        // ReceiptActivity directly, covers that entry.
        MainActivity main = screens.startMainOnTab(0);
        click(main.findViewById(R.id.ll_take_cash));
        ReceiptActivity receipt = screens.startNext(ReceiptActivity.class);
        assertEquals("招商银行(1234)", Screens.text(receipt, R.id.debit_bank_name));
        return receipt;
    }

    /** Types the amount and taps 确定, then 获取验证码 in the code dialog; the dialog, answered. */
    private Dialog requestCode(ReceiptActivity receipt, String amount) {
        ((EditText) receipt.findViewById(R.id.et_receipt_money)).setText(amount);
        click(receipt.findViewById(R.id.btn_determine));
        // The confirm tap opens the code dialog. getLatestDialog relies on no other dialog opening
        // in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_code));
        // settle runs the pending code request, so the server's toast and the new order are in
        // place when the caller asserts.
        TestHost.settle();
        return dialog;
    }

    private List<Map<String, Object>> orders() {
        return TestHost.records(user, "collects");
    }

    @Test
    public void cashOutWithTheSmsCodeOpensTheResultAndRecordsThePaidOrder() {
        CardsHost.addCard(user, "2", "建设银行", "6259650112348888", true);
        ReceiptActivity receipt = openFromHomeTab();
        // With one opened credit card, that card is preselected on the quick channel. Its rate
        // line reads as a percentage plus a fixed fee per transaction.
        assertEquals("快捷通道", Screens.text(receipt, R.id.add_passage_tip));
        assertEquals("建设银行(8888)", Screens.text(receipt, R.id.credit_bank_name));
        assertEquals("0.6%+2.00元/笔", Screens.text(receipt, R.id.tv_mRate_describe));

        Dialog dialog = requestCode(receipt, "1000");
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // Worked through: 1000 × 0.6% = 6.00, plus the 2.00 fee makes 8.00, which leaves 992.00 to
        // arrive.
        assertEquals("到账金额:992.00元", Screens.text(receipt, R.id.tv_dz_cash));
        // Asking for the code already created the order, so its order number, and with it the
        // code's key, is known before paying.
        String code = screens.store.codes.get("collect/" + orders().get(0).get("deduct_order_no"));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        click(dialog.findViewById(R.id.btn_yes));

        // After paying, the screen finishes itself. The result screen then shows the arrived sum
        // and, in its description, the amount as typed.
        TestHost.waitFor(receipt::isFinishing);
        ReceiptPromptActivity prompt = screens.startNext(ReceiptPromptActivity.class);
        assertEquals("取现成功，到账992.00元", Screens.text(prompt, R.id.tv_success));
        assertEquals("1000", Screens.text(prompt, R.id.tv_description));
        assertEquals(1, orders().size());
        // Status "4" is the paid state, listed in the records as 交易成功. An order still awaiting its
        // code stays at "0".
        assertEquals("4", orders().get(0).get("status"));
        assertEquals("1000.00", orders().get(0).get("money"));
        assertEquals("992.00", orders().get(0).get("withdraw_money"));
    }

    @Test
    public void channelPickedWithoutSmsCodePaysAtOnce() {
        Map<String, Object> credit = CardsHost.addCard(user, "2", "建设银行", "6259650112348888", true);
        // Giving the card channel 2 as well makes the channel popup list two rows. Row 1 is picked
        // below.
        credit.put("channels", new ArrayList<>(List.of("1", "2")));
        ReceiptActivity receipt = openFromHomeTab();
        ((EditText) receipt.findViewById(R.id.et_receipt_money)).setText("1000");
        // Settling after typing the amount lets the screen's update for the amount run before the
        // popup is opened.
        TestHost.settle();

        View popup = Screens.popupOf(receipt.findViewById(R.id.rl_credit_passage));
        RecyclerView channels = popup.findViewById(R.id.mRecyclerView);
        // The popup's list binds its rows later, so the test waits until row 1 has a view holder
        // before tapping it.
        TestHost.waitFor(() -> channels.findViewHolderForAdapterPosition(1) != null);
        click(channels.findViewHolderForAdapterPosition(1).itemView);
        TestHost.settle();
        // The arrival is recalculated for the picked channel: 8.50 is taken from 1000 here,
        // against 8.00 on the quick channel.
        assertEquals("到账金额:991.50元", Screens.text(receipt, R.id.tv_dz_cash));
        assertEquals("大额通道", Screens.text(receipt, R.id.add_passage_tip));
        // No code dialog follows. This channel pays on the confirm tap alone.
        click(receipt.findViewById(R.id.btn_determine));

        TestHost.waitFor(receipt::isFinishing);
        assertEquals("取现成功，到账991.50元", Screens.text(screens.startNext(ReceiptPromptActivity.class), R.id.tv_success));
        assertEquals("2", orders().get(0).get("channel"));
        // The order records the picked channel and the credit card's bank_id.
        assertEquals(credit.get("bank_id"), orders().get(0).get("bank_id"));
    }

    @Test
    public void amountOutsideTheChannelLimitOrAWrongCodeIsRefused() {
        CardsHost.addCard(user, "2", "建设银行", "6259650112348888", true);
        ReceiptActivity receipt = openFromHomeTab();

        Dialog dialog = requestCode(receipt, "50");
        // 50 is below the channel's lower bound of 100. The server refuses at the code request,
        // before any order exists.
        assertEquals("单笔取现金额须在100-20000元之间", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
        // Closing this dialog means the next requestCode finds the new dialog through
        // getLatestDialog.
        click(dialog.findViewById(R.id.btn_no));

        dialog = requestCode(receipt, "1000");
        String code = screens.store.codes.get("collect/" + orders().get(0).get("deduct_order_no"));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code.equals("000000") ? "000001" : "000000");
        click(dialog.findViewById(R.id.btn_yes));
        TestHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        assertFalse(receipt.isFinishing());
        // The refused payment leaves the order unpaid and the screen open.
        assertEquals("0", orders().get(0).get("status"));
    }

    @Test
    public void creditCardWithoutAnOpenedChannelIsNotOfferedAndRefusedWhenPicked() {
        CardsHost.addCard(user, "2", "建设银行", "6259650112348888", false);
        ReceiptActivity receipt = openFromHomeTab();
        ((EditText) receipt.findViewById(R.id.et_receipt_money)).setText("1000");
        // A card with no opened channel is not preselected. Confirming is refused on the screen,
        // with no request sent.
        assertEquals("请选择信用卡", Screens.text(receipt, R.id.add_credit_tip));
        click(receipt.findViewById(R.id.btn_determine));
        assertEquals("请选择通道", ShadowToast.getTextOfLatestToast());

        View popup = Screens.popupOf(receipt.findViewById(R.id.rl_credit_sel));
        // Picking the card by hand still sets the quick channel on the screen. Only the server
        // refuses it, so no order is created.
        Screens.tap(popup.findViewById(R.id.mRecyclerView), 0);
        TestHost.settle();
        assertEquals("快捷通道", Screens.text(receipt, R.id.add_passage_tip));
        requestCode(receipt, "1000");
        assertEquals("该信用卡未开通此通道", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void anotherCardWhoseChannelsFailToLoadIsNotCashedOutOnTheFirstCardsChannel() {
        CardsHost.addCard(user, "2", "建设银行", "6259650112348888", true);
        CardsHost.addCard(user, "2", "中国银行", "6217850112345555", true);
        ReceiptActivity receipt = openFromHomeTab();
        ((EditText) receipt.findViewById(R.id.et_receipt_money)).setText("1000");
        TestHost.settle();
        assertEquals("快捷通道", Screens.text(receipt, R.id.add_passage_tip));

        // Inside offline, loading the channels of the newly picked second card fails. The first
        // card's channel must not carry over to it, which is why confirming asks for a channel and
        // no order is made.
        TestHost.offline(() ->
                Screens.tap(Screens.popupOf(receipt.findViewById(R.id.rl_credit_sel)).findViewById(R.id.mRecyclerView), 1));
        assertEquals("中国银行(5555)", Screens.text(receipt, R.id.credit_bank_name));
        click(receipt.findViewById(R.id.btn_determine));
        assertEquals("请选择通道", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void recordsFromMineTabFilteredByStatus() {
        Map<String, Object> credit = CardsHost.addCard(user, "2", "建设银行", "6259650112348888", true);
        // The orders are seeded straight into the store with order(), so the list shows data the
        // test controls.
        orders().add(order("QX1001", "4", "交易成功", credit, "2019-03-01 10:00:00"));
        orders().add(order("QX1002", "0", "待验证", credit, "2019-03-02 10:00:00"));
        // Tab 3 holds the entry to the cash-out records.
        MainActivity main = screens.startMainOnTab(3);
        click(main.findViewById(R.id.ll_gathering));
        RecordReceiptActivity records = screens.startNext(RecordReceiptActivity.class);

        TestHost.waitFor(() -> TestHost.visibleTexts(records).contains("订单编号：QX1001"));
        List<String> texts = TestHost.visibleTexts(records);
        // The order seeded with the later create_time is listed first.
        assertTrue(texts.indexOf("订单编号：QX1002") < texts.indexOf("订单编号：QX1001"));
        assertTrue(texts.containsAll(List.of("待验证", "交易成功", "建设银行(8888)", "1000.00")));

        View popup = Screens.popupOf(records.findViewById(R.id.ctv_bgatitlebar_right));
        // The filter lists "全部" and then one entry for each status present.
        assertEquals(List.of("全部", "交易成功", "待验证"), TestHost.texts(popup.findViewById(R.id.recyclerView)));
        // Row 1 keeps only paid orders, so QX1002, which still awaits its code, disappears.
        Screens.tap(popup.findViewById(R.id.recyclerView), 1);
        click(popup.findViewById(R.id.btn_define));
        TestHost.waitFor(() -> TestHost.visibleTexts(records).contains("订单编号：QX1001")
                && !TestHost.visibleTexts(records).contains("订单编号：QX1002"));
    }

    /**
     * Builds a record in the shape the records list reads. bank_id comes from the given credit
     * card, while every other field is a literal value the assertions above look for.
     */
    private Map<String, Object> order(String orderNo, String status, String describe, Map<String, Object> credit, String time) {
        return Store.entry("deduct_order_no", orderNo, "status", status, "status_describe", describe,
                "bank_id", credit.get("bank_id"), "credit_bank_name", "建设银行", "credit_card_no", "8888",
                "bank_to_id", "9341234", "debit_bank_name", "招商银行", "debit_card_no", "1234", "debit_bank_logo", screens.store.url("/img/bank.png"),
                "money", "1000.00", "withdraw_money", "992.00", "channel", "1", "create_time", time);
    }
}
