/*
 * Robolectric tests of card management started from the card list screen's rows, with a CardsHost
 * holding a certified user and the stub server's card store. The list helper starts
 * BankCardsActivity once per test and returns the page for a fragment type. Taps on rows open the
 * info screens, and dialogs are answered by button text. The tests check toasts, screen finishing
 * and the server's card records. The second test adds a debit card and a running plan directly to
 * the store, under its lock, before opening the screens.
 */
package com.bank.klxy.activity.mine;

import static com.bank.klxy.Screens.click;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.fragment.DepositCardListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.CardApi;
import stubserver.Store;

/** Managing a card: the reminder switch, editing, unbinding, from the card list's rows. */
@RunWith(RobolectricTestRunner.class)
public class ManageCardTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The host owns the store and user records that both the screens and the assertions read.
     */
    private CardsHost host;
    /**
     * Started lazily by list, and then reused for the rest of the test so later taps see the
     * refreshed lists.
     */
    private BankCardsActivity cards;

    @Before
    public void setUp() {
        // The certified holder's name appears in credit card rows, as in the row text tapped
        // below.
        host = new CardsHost().certified("李四");
    }

    /** The list of the card list screen's page of this type, once shown. */
    private View list(Class<?> type) {
        // The first call starts the card list screen; later calls return a page of the same
        // instance.
        if (cards == null) {
            cards = screens.start(BankCardsActivity.class, null);
        }
        // Takes the first attached fragment of the requested class. get() throws if that page has
        // not been created.
        return cards.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void creditCardRowOpensTheCardToSwitchRemindersEditAndUnbind() {
        // The row is found by holder and last four digits, here 7896 from this card number.
        Map<String, Object> card = host.creditCard("建设银行", "4367421234567896", "5", "23");
        Screens.tap(list(CreditCardListFragment.class), "李四 | 尾号7896");
        CreditCardInfoActivity info = screens.startNext(CreditCardInfoActivity.class);
        // Tapping the reminder icon switches reminders off on the server; the test waits until the
        // card record's is_notice becomes "0".
        click(info.findViewById(R.id.img_hint));
        TestHost.waitFor(() -> "0".equals(card.get("is_notice")));

        click(TestHost.find(info.getWindow().getDecorView(), "管理"));
        Screens.tapDialog("修改资料");
        EditCreditCardActivity edit = screens.startNext(EditCreditCardActivity.class);
        type(edit, R.id.et_ed, "50000");
        // Wheel index 9 gives statement day 10, as the assertion below shows.
        Screens.pick(edit.findViewById(R.id.et_zdr), 9);
        click(edit.findViewById(R.id.btn_submit));
        TestHost.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the repayment day was left as it was
        assertEquals(Store.entry("credit_line", "50000", "state_date", "10", "repay_date", "23"),
                Store.entry("credit_line", card.get("credit_line"), "state_date", card.get("state_date"),
                        "repay_date", card.get("repay_date")));
        // Saving the edit also closes the info screen, so the list is reached again.
        TestHost.waitFor(info::isFinishing);

        // the list comes again with the change; unbinding asks first
        Screens.tap(list(CreditCardListFragment.class), "10日");
        // The row is now found by its new day text, which proves the list reloaded the edited
        // card.
        CreditCardInfoActivity again = screens.startNext(CreditCardInfoActivity.class);
        click(TestHost.find(again.getWindow().getDecorView(), "管理"));
        Screens.tapDialog("解除绑定");
        Screens.tapDialog("解绑");
        TestHost.waitFor(again::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Two cards existed before, the credit card and the host's settlement debit card;
        // unbinding one leaves 1.
        assertEquals(1, host.cards().size());
        // The credit tab's label counts the cards, so it must drop to 0 once the list refreshes.
        TestHost.waitFor(() -> "我的信用卡(0)".equals(Screens.text(cards, R.id.btn1)));
    }

    @Test
    public void cardsInUseCannotBeUnbound() {
        Map<String, Object> card = host.creditCard("建设银行", "4367421234567896", "5", "23");
        // The store is changed under its own lock, as elsewhere when tests write to it directly.
        // The added plan has status "2", the running status in the plan tests, and uses this
        // card's bank_id.
        synchronized (host.store) {
            // Adds a second debit card, ending 0122, beside the settlement card.
            CardApi.newCard(host.store, host.user, "1", "建设银行", "6217001234567890122", "13900139000");
            ((List<Map<String, Object>>) host.user.computeIfAbsent("plans", k -> new java.util.ArrayList<>()))
                    .add(Store.entry("plan_no", "P1", "bank_id", card.get("bank_id"), "status", "2"));
        }
        // a credit card with a running plan
        Screens.tap(list(CreditCardListFragment.class), "李四 | 尾号7896");
        // The server must refuse the unbind because of the running plan.
        CreditCardInfoActivity info = screens.startNext(CreditCardInfoActivity.class);
        click(TestHost.find(info.getWindow().getDecorView(), "管理"));
        Screens.tapDialog("解除绑定");
        Screens.tapDialog("解绑");
        // The refusal is a server reply, so the test waits for its toast.
        TestHost.waitFor(() -> "该卡有未完成的还款计划，不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());

        // the settlement card, then another debit card
        click(cards.findViewById(R.id.btn2));
        // The settlement card is the host's own debit card ending 0017; the server must refuse to
        // unbind it.
        Screens.tap(list(DepositCardListFragment.class), "**** **** **** 0017");
        DepositCardInfoActivity settlement = screens.startNext(DepositCardInfoActivity.class);
        // On a debit card's info screen this view opens the unbind dialog.
        click(settlement.findViewById(R.id.tv_jb));
        Screens.tapDialog("解绑");
        TestHost.waitFor(() -> "结算卡不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settlement.isFinishing());

        Screens.tap(list(DepositCardListFragment.class), "**** **** **** 0122");
        DepositCardInfoActivity other = screens.startNext(DepositCardInfoActivity.class);
        click(other.findViewById(R.id.tv_jb));
        Screens.tapDialog("解绑");
        TestHost.waitFor(other::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Three cards existed (credit, settlement, the added debit card); unbinding the added one
        // leaves 2.
        assertEquals(2, host.cards().size());
    }
}
