/*
 * Adds credit cards through the card list for a certified user that CardsHost sets up, then reads
 * back what the host recorded. firstStep goes from the credit list's add button through the card
 * number and bank picker, and returns once the default channel has loaded. secondStep fills in the
 * details form and submits it, returning the SMS code dialog or null if the form is refused. The
 * tests cover a full add, two kinds of refusal (days too close together and a wrong code), and
 * opening a second channel on a card the host already holds.
 */
package com.bank.klxy.activity.service;

import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.view.CardCodeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.Store;

/** Adding a credit card: a new card with its details and SMS code, a channel on a known card. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditCardTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Created fresh in setUp for each test and certified with the account name that the first step
     * waits to see.
     */
    private CardsHost host;

    @Before
    public void setUp() {
        host = new CardsHost().certified("李四");
    }

    /** The list's add button, the card number and the bank from the picker. */
    private AddCreditCardFirstActivity firstStep(String cardNo, String bankName) {
        BankCardsActivity cards = screens.start(BankCardsActivity.class, null);
        // The credit list fragment is found by type among the activity's fragments. Its add button
        // appears only after the list loads, so the test waits for img_card.
        Fragment list = cards.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreditCardListFragment).findFirst().get();
        TestHost.waitFor(() -> list.getView().findViewById(R.id.img_card) != null);
        list.getView().findViewById(R.id.img_card).performClick();
        AddCreditCardFirstActivity first = screens.startNext(AddCreditCardFirstActivity.class);
        TestHost.waitFor(() -> "李四".equals(Screens.text(first, R.id.tv_account_name)));
        type(first, R.id.et_credit_no, cardNo);
        first.findViewById(R.id.tv_bankname_value).performClick();
        Screens.tap(screens.startNext(BankCardListActivity.class).findViewById(R.id.rv), bankName);
        // Returns only after the channel field shows the default channel text, so callers always
        // work on a form whose channel has loaded.
        TestHost.waitFor(() -> "快捷通道".equals(Screens.text(first, R.id.tv_bankpassage_value)));
        return first;
    }

    /** The details step, up to the code dialog. */
    private CardCodeDialog secondStep(int stateItem) {
        AddCreditCardSecondActivity second = screens.startNext(AddCreditCardSecondActivity.class);
        type(second, R.id.et_credit_line, "30000");
        // The picker indices are zero-based, going by what gets stored: statement index 4 gives
        // day 5, and repayment index 22 gives day 23. The valid-thru picker takes two indices.
        Screens.pick(second.findViewById(R.id.et_state_date), stateItem);
        Screens.pick(second.findViewById(R.id.et_repay_date), 22);
        Screens.pick(second.findViewById(R.id.et_valid_thru), 22, 2);
        type(second, R.id.et_cvn2, "123");
        type(second, R.id.et_bind_mobile, "13800138000");
        Screens.click(second.findViewById(R.id.btn_sure));
        // This is null when the form was refused, because no dialog fragment was added under that
        // tag.
        return (CardCodeDialog) second.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
    }

    @Test
    public void creditListAddsANewCardWithItsDetailsAndTheBanksSmsCode() {
        AddCreditCardFirstActivity first = firstStep("6225880123456783", "招商银行");
        // The number field groups the digits in fours as they are typed.
        assertEquals("6225 8801 2345 6783", Screens.text(first, R.id.et_credit_no));
        Screens.click(first.findViewById(R.id.btn_next));
        CardCodeDialog dialog = secondStep(4);
        View view = dialog.getView();
        view.findViewById(R.id.tv_get_code).performClick();
        // The order number arrives asynchronously after the code request. host.code then looks up
        // the code issued for that order, the way a user would read it from the SMS.
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        ((EditText) view.findViewById(R.id.et_code)).setText(host.code(dialog.getBean().getOrder_no()));
        view.findViewById(R.id.btn_yes).performClick();

        TestHost.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        screens.startNext(BankCardsActivity.class);
        // The host starts with one card, as the failure tests confirm, so the newly added card is
        // at index 1.
        Map<String, Object> card = host.cards().get(1);
        // Only the listed keys are compared: an entry with the same keys is rebuilt from the
        // stored card and compared with the expected one, where channels lists the opened channel
        // ids.
        assertEquals(Store.entry("type", "2", "bank_name", "招商银行", "account_name", "李四", "bank_card_no", "6783",
                "bank_card_full_no", "6225880123456783", "credit_line", "30000", "state_date", "5", "repay_date", "23",
                "bind_mobile", "13800138000", "is_repay", "1", "channels", Arrays.asList("1")),
                Store.entry("type", card.get("type"), "bank_name", card.get("bank_name"), "account_name", card.get("account_name"),
                        "bank_card_no", card.get("bank_card_no"), "bank_card_full_no", card.get("bank_card_full_no"),
                        "credit_line", card.get("credit_line"), "state_date", card.get("state_date"),
                        "repay_date", card.get("repay_date"), "bind_mobile", card.get("bind_mobile"),
                        "is_repay", card.get("is_repay"), "channels", card.get("channels")));
    }

    @Test
    public void detailsStepRefusesCloseDaysAndAWrongCode() {
        firstStep("6225880123456783", "招商银行").findViewById(R.id.btn_next).performClick();
        // statement day 22 and repayment day 23: refused before any request
        assertNull(secondStep(21));
        assertEquals("账单日与还款日至少相差3天", ShadowToast.getTextOfLatestToast());

        // The refused form stays open as the last started activity. Choosing index 4 moves the
        // statement day to 5, which is 18 days before repayment on day 23.
        AddCreditCardSecondActivity second = (AddCreditCardSecondActivity) screens.lastStarted();
        Screens.pick(second.findViewById(R.id.et_state_date), 4);
        Screens.click(second.findViewById(R.id.btn_sure));
        CardCodeDialog dialog = (CardCodeDialog) second.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
        dialog.getView().findViewById(R.id.tv_get_code).performClick();
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        String code = host.code(dialog.getBean().getOrder_no());
        ((EditText) dialog.getView().findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.getView().findViewById(R.id.btn_yes).performClick();

        TestHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The form stays open and the host still holds only its original card.
        assertEquals(1, host.cards().size());
    }

    @Test
    public void knownCardOpensTheOtherChannelAfterTheUsersCheckOnIt() {
        // Seeds the same card number as already bound, so that the first step reports its default
        // channel as opened.
        host.creditCard("建设银行", "4367421234567896", "5", "23");
        AddCreditCardFirstActivity first = firstStep("4367421234567896", "建设银行");
        Screens.click(first.findViewById(R.id.btn_next));
        assertEquals("该通道已开通", ShadowToast.getTextOfLatestToast());

        // the other channel waits for the user's real-name check on it, confirmed by SMS
        Screens.click(first.findViewById(R.id.rl_bank_passage));
        // The channel picker is a popup. Its RecyclerView is found by type, and the other channel
        // is tapped by its label.
        Screens.tap(TestHost.find(app().getLatestPopupWindow().getContentView(), RecyclerView.class), "大额通道");
        Screens.click(first.findViewById(R.id.btn_next));
        Screens.tapDialog("立即认证");
        Screens.tapDialog("获取验证码");
        TestHost.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) Screens.dialogText("请输入短信验证码").getRootView().findViewById(R.id.et_code)).setText(host.lastCode());
        Screens.tapDialog("确定");
        TestHost.waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // the channels come again; the check let the channel be opened, here without a code
        TestHost.waitFor(() -> "快捷通道".equals(Screens.text(first, R.id.tv_bankpassage_value)));
        Screens.click(first.findViewById(R.id.rl_bank_passage));
        Screens.tap(TestHost.find(app().getLatestPopupWindow().getContentView(), RecyclerView.class), "大额通道");
        Screens.click(first.findViewById(R.id.btn_next));
        TestHost.waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        screens.startNext(BankCardsActivity.class);
        // The seeded card sits at index 1 and must now list both channel ids.
        assertEquals(Arrays.asList("1", "2"), host.cards().get(1).get("channels"));
    }

    /**
     * Shadow of the running application, used to reach the latest popup window.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
