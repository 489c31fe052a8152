package com.bank.klxy.activity.mine;

import static com.bank.klxy.CardsHost.tap;
import static com.bank.klxy.CardsHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.fragment.CreditCardListFragment;
import com.bank.klxy.fragment.DepositCardListFragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.CardApi;
import stubserver.Store;

/** Job 10, managing a card: the reminder switch, editing, unbinding, from the card list's rows. */
@RunWith(RobolectricTestRunner.class)
public class ManageCardTest {
    private CardsHost host;
    private BankCardsActivity cards;

    @Before
    public void setUp() {
        host = new CardsHost().certified("李四");
    }

    @After
    public void tearDown() {
        host.finish();
    }

    /** The list of the card list screen's page of this type, once shown. */
    private View list(Class<?> type) {
        if (cards == null) {
            cards = host.start(BankCardsActivity.class, null);
        }
        return cards.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void creditCardRowOpensTheCardToSwitchRemindersEditAndUnbind() {
        Map<String, Object> card = host.creditCard("建设银行", "4367421234567896", "5", "23");
        CardsHost.tapRow(list(CreditCardListFragment.class), "李四 | 尾号7896");
        CreditCardInfoActivity info = host.startNext(CreditCardInfoActivity.class);
        tap(info.findViewById(R.id.img_hint));
        TestHost.waitFor(() -> "0".equals(card.get("is_notice")));

        tap(CardsHost.find(info.getWindow().getDecorView(), "管理"));
        CardsHost.tapDialog("修改资料");
        EditCreditCardActivity edit = host.startNext(EditCreditCardActivity.class);
        type(edit, R.id.et_ed, "50000");
        CardsHost.pick(edit.findViewById(R.id.et_zdr), 9);
        tap(edit.findViewById(R.id.btn_submit));
        TestHost.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // the repayment day was left as it was
        assertEquals(Store.entry("credit_line", "50000", "state_date", "10", "repay_date", "23"),
                Store.entry("credit_line", card.get("credit_line"), "state_date", card.get("state_date"),
                        "repay_date", card.get("repay_date")));
        TestHost.waitFor(info::isFinishing);

        // the list comes again with the change; unbinding asks first
        CardsHost.tapRow(list(CreditCardListFragment.class), "10日");
        CreditCardInfoActivity again = host.startNext(CreditCardInfoActivity.class);
        tap(CardsHost.find(again.getWindow().getDecorView(), "管理"));
        CardsHost.tapDialog("解除绑定");
        CardsHost.tapDialog("解绑");
        TestHost.waitFor(again::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, host.cards().size());
        TestHost.waitFor(() -> "我的信用卡(0)".equals(CardsHost.text(cards, R.id.btn1)));
    }

    @Test
    public void cardsInUseCannotBeUnbound() {
        Map<String, Object> card = host.creditCard("建设银行", "4367421234567896", "5", "23");
        synchronized (host.store()) {
            CardApi.newCard(host.store(), host.user, "1", "建设银行", "6217001234567890122", "13900139000");
            ((List<Map<String, Object>>) host.user.computeIfAbsent("plans", k -> new java.util.ArrayList<>()))
                    .add(Store.entry("plan_no", "P1", "bank_id", card.get("bank_id"), "status", "2"));
        }
        // a credit card with a running plan
        CardsHost.tapRow(list(CreditCardListFragment.class), "李四 | 尾号7896");
        CreditCardInfoActivity info = host.startNext(CreditCardInfoActivity.class);
        tap(CardsHost.find(info.getWindow().getDecorView(), "管理"));
        CardsHost.tapDialog("解除绑定");
        CardsHost.tapDialog("解绑");
        TestHost.waitFor(() -> "该卡有未完成的还款计划，不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());

        // the settlement card, then another debit card
        tap(cards.findViewById(R.id.btn2));
        CardsHost.tapRow(list(DepositCardListFragment.class), "**** **** **** 0017");
        DepositCardInfoActivity settlement = host.startNext(DepositCardInfoActivity.class);
        tap(settlement.findViewById(R.id.tv_jb));
        CardsHost.tapDialog("解绑");
        TestHost.waitFor(() -> "结算卡不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settlement.isFinishing());

        CardsHost.tapRow(list(DepositCardListFragment.class), "**** **** **** 0122");
        DepositCardInfoActivity other = host.startNext(DepositCardInfoActivity.class);
        tap(other.findViewById(R.id.tv_jb));
        CardsHost.tapDialog("解绑");
        TestHost.waitFor(other::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, host.cards().size());
    }
}
