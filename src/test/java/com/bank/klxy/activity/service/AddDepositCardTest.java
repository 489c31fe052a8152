/*
 * Adds a debit card from the second tab of the card list for a certified user that CardsHost sets
 * up. form() opens the debit list's add button, then fills in the number, bank, branch and
 * location, leaving the mobile empty. codeDialog() drains the main looper and looks up the code
 * dialog by tag, getting null when none was added. One test completes the add with the host's SMS
 * code and checks the stored fields and the tab count. The others close the dialog while the code
 * is still being sent, and have a short mobile refused on the screen and a wrong code refused by
 * the server.
 */
package com.bank.klxy.activity.service;

import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.fragment.DepositCardListFragment;
import com.bank.klxy.view.DebitCardCodeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/** Adding a debit card from the debit card list, confirmed by the bank's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AddDepositCardTest {
    @Rule
    public final Screens screens = new Screens();
    private CardsHost host;
    /**
     * Kept from form(), so that the success test can read the debit tab label after the list
     * reloads.
     */
    private BankCardsActivity cards;

    @Before
    public void setUp() {
        host = new CardsHost().certified("李四");
    }

    /** The debit list's add button, then the form filled but the mobile. */
    private AddDepositCardActivity form() {
        cards = screens.start(BankCardsActivity.class, null);
        // btn2 switches to the debit tab before the test looks up that tab's fragment.
        cards.findViewById(R.id.btn2).performClick();
        Fragment list = cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DepositCardListFragment).findFirst().get();
        TestHost.waitFor(() -> list.getView().findViewById(R.id.img_card) != null);
        list.getView().findViewById(R.id.img_card).performClick();
        AddDepositCardActivity add = screens.startNext(AddDepositCardActivity.class);
        TestHost.waitFor(() -> "李四".equals(Screens.text(add, R.id.tv_account_name)));
        // A 19-digit number. The stored bank_card_no keeps only its last four digits, 0122.
        type(add, R.id.et_credit_no, "6217001234567890122");
        add.findViewById(R.id.tv_bankname_value).performClick();
        Screens.tap(screens.startNext(BankCardListActivity.class).findViewById(R.id.rv), "建设银行");
        assertEquals("建设银行", Screens.text(add, R.id.tv_bankname_value));
        // the bank's channel comes
        TestHost.settle();
        type(add, R.id.et_breach_bank, "北京西单支行");
        // The location picker is used without indices, and the success test expects area_id 110101
        // to come from it.
        Screens.pick(add.findViewById(R.id.btn_location));
        return add;
    }

    private DebitCardCodeDialog codeDialog(AddDepositCardActivity add) {
        // Idling the main looper runs any posted work, so a dialog shown by the click is attached
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (DebitCardCodeDialog) add.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
    }

    @Test
    public void debitListAddsADebitCardWithTheBanksSmsCode() {
        AddDepositCardActivity add = form();
        type(add, R.id.et_bind_mobile, "13900139000");
        add.findViewById(R.id.btn_sure).performClick();
        DebitCardCodeDialog dialog = codeDialog(add);
        View view = dialog.getView();
        view.findViewById(R.id.tv_get_code).performClick();
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        ((EditText) view.findViewById(R.id.et_code)).setText(host.code(dialog.getBean().getOrder_no()));
        view.findViewById(R.id.btn_yes).performClick();

        // The form finishing marks the add as done, and only then is the toast read.
        TestHost.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> card = host.cards().get(1);
        assertEquals(Store.entry("type", "1", "bank_name", "建设银行", "account_name", "李四", "bank_card_no", "0122",
                "bank_card_full_no", "6217001234567890122", "bind_mobile", "13900139000", "subbranch", "北京西单支行",
                "area_id", "110101"),
                Store.entry("type", card.get("type"), "bank_name", card.get("bank_name"), "account_name", card.get("account_name"),
                        "bank_card_no", card.get("bank_card_no"), "bank_card_full_no", card.get("bank_card_full_no"),
                        "bind_mobile", card.get("bind_mobile"), "subbranch", card.get("subbranch"), "area_id", card.get("area_id")));
        // the debit list reloads, and its tab counts the card
        TestHost.settle();
        // The tab label carries the card count in parentheses: the host's one debit card plus the
        // new one gives 2.
        assertEquals("我的储蓄卡(2)", Screens.text(cards, R.id.btn2));
    }

    @Test
    public void codeDialogClosedWhileTheCodeIsSentShowsNothingForIt() {
        AddDepositCardActivity add = form();
        type(add, R.id.et_bind_mobile, "13900139000");
        add.findViewById(R.id.btn_sure).performClick();
        View view = codeDialog(add).getView();
        view.findViewById(R.id.tv_get_code).performClick();
        // The dialog is closed straight after the code is requested, before the reply has been
        // handled.
        view.findViewById(R.id.btn_no).performClick();
        // Running the pending transactions completes the dismissal, and settle then lets the code
        // reply come in. Its success toast must not appear for a dialog that is already closed.
        add.getSupportFragmentManager().executePendingTransactions();
        TestHost.settle();
        assertNotEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        assertNull(codeDialog(add));
    }

    @Test
    public void badMobileIsRefusedOnTheScreenAndAWrongCodeByTheServer() {
        AddDepositCardActivity add = form();
        // Ten digits, one short of a mobile number, so the screen refuses it before any dialog is
        // shown.
        type(add, R.id.et_bind_mobile, "1390013900");
        add.findViewById(R.id.btn_sure).performClick();
        assertEquals("您的手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(codeDialog(add));

        type(add, R.id.et_bind_mobile, "13900139000");
        add.findViewById(R.id.btn_sure).performClick();
        DebitCardCodeDialog dialog = codeDialog(add);
        dialog.getView().findViewById(R.id.tv_get_code).performClick();
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        String code = host.code(dialog.getBean().getOrder_no());
        ((EditText) dialog.getView().findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.getView().findViewById(R.id.btn_yes).performClick();

        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The form stays open and the host still holds only its original card.
        assertEquals(1, host.cards().size());
    }
}
