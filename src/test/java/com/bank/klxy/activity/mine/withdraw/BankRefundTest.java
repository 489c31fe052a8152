/*
 * Walks from the bank cards screen to a credit card's details and then to its channel screen.
 * There it opens the quick channel with an SMS code and checks that the cash-out screen now offers
 * that card. The credit card is added with no channel opened, so the card being offered at the end
 * can only come from the opening done here.
 */
package com.bank.klxy.activity.mine.withdraw;

import static com.bank.klxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.CreditCardInfoActivity;
import com.bank.klxy.activity.mine.receipt.ReceiptActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.fragment.CreditCardListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Opening a cash-out channel on a credit card (card -> 无卡取现 -> BankRefundActivity), which the cash collection needs. */
@RunWith(RobolectricTestRunner.class)
public class BankRefundTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void channelOpenedWithTheSmsCodeMakesTheCardOfferedForCashOut() {
        Map<String, Object> user = TestHost.certifiedUser("amount", "0.00");
        CardsHost.addCard(user, "1", "招商银行", "6225880112341234", false);
        Map<String, Object> credit = CardsHost.addCard(user, "2", "建设银行", "6259650112348888", false);
        BankCardsActivity cards = screens.start(BankCardsActivity.class, null);
        // The card row is found by its text, the holder's name and last four digits, inside the
        // credit card list fragment.
        Screens.tap(cards.getSupportFragmentManager().getFragments().stream()
                .filter(CreditCardListFragment.class::isInstance).findFirst().get().getView(), "张三 | 尾号8888");
        CreditCardInfoActivity info = screens.startNext(CreditCardInfoActivity.class);
        click(info.findViewById(R.id.rl_bank_essay));
        BankRefundActivity refund = screens.startNext(BankRefundActivity.class);

        List<String> texts = TestHost.texts(refund.findViewById(R.id.recyclerView));
        // The quick channel offers to be opened, while the large channel shows that it awaits
        // verification.
        assertTrue(texts.containsAll(List.of("快捷通道", "去开通", "大额通道", "待认证")));
        Screens.tap(refund.findViewById(R.id.recyclerView), "快捷通道");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_get_code));
        TestHost.settle();
        // Each code request adds an entry to "sms_orders". The last entry is the one this request
        // created, and its order_no is the key of the code.
        List<Map<String, Object>> orders = TestHost.records(user, "sms_orders");
        ((EditText) dialog.findViewById(R.id.et_code)).setText(screens.store.codes.get(orders.get(orders.size() - 1).get("order_no")));
        click(dialog.findViewById(R.id.btn_yes));

        // After the channel opens, the app goes back to the bank cards screen, and startNext
        // checks that it did.
        screens.startNext(BankCardsActivity.class);
        // The card's channels now hold "1", the quick channel that was opened.
        assertEquals(List.of("1"), credit.get("channels"));
        // Starting the cash-out screen directly shows the card preselected, with the choose-a-card
        // tip hidden.
        ReceiptActivity receipt = screens.start(ReceiptActivity.class, null);
        assertEquals("建设银行(8888)", ((TextView) receipt.findViewById(R.id.credit_bank_name)).getText().toString());
        assertEquals(View.GONE, receipt.findViewById(R.id.add_credit_tip).getVisibility());
    }
}
