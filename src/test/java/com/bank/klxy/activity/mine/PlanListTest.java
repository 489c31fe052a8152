/*
 * Robolectric tests of repayment plans. Each plan is made directly on the stub server through
 * PlanFixtures.serve with PlanApi handlers, then shown in the three-tab plan screen, a plan's
 * details, or one card's history. Actions are tapped on the rows and confirmed in the message
 * dialog. Their effect is read back from the user's plan records by status code: "2" running, "7"
 * paused, "8" ended; "4" is set by hand with the describe text 还款中. A plan that is made but not
 * submitted stays waiting for payment on the first tab.
 */
package com.bank.klxy.activity.mine;

import static com.bank.klxy.activity.service.PlanFixtures.plan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.service.PlanFixtures;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.view.RefundAccountDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.PlanApi;

/** Plans: the three plan tabs, pause, restore, end, delete, a plan's steps, a card's plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The certified user whose records hold the cards and plans each test makes.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() {
        user = TestHost.certifiedUser();
    }

    /** A plan of 3000 over the next two days on the card, made on the server; running if submitted. */
    private static String makePlan(Map<String, Object> card, boolean submitted) {
        // The server's reply data carries the new plan's number. The date list is the next two
        // days, and every test relies on this giving exactly two daily steps.
        Map<?, ?> made = (Map<?, ?>) PlanFixtures.serve(PlanApi::createPlan, "bank_id", card.get("bank_id"),
                "total_money", "3000", "select_date", PlanFixtures.days(2), "channel", "1").data;
        if (submitted) {
            // Submitting moves the plan onto the running tab. An unsubmitted plan is left waiting
            // to be paid.
            PlanFixtures.serve(PlanApi::submitPlan, "plan_no", made.get("plan_no"), "bank_id", card.get("bank_id"));
        }
        return (String) made.get("plan_no");
    }

    /**
     * The type extra is a string; these tests pass "0" or "1".
     */
    private AccountRepaymentPlanActivity planScreen(String type) {
        return screens.start(AccountRepaymentPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountRepaymentPlanActivity.class).putExtra("type", type));
    }

    /** The list of tab 0 (to be set), 1 (running) or 2 (done). */
    private static View tab(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Returns the view of the fragment the pager's adapter gives for that index, so lists of
        // tabs not on screen can still be read.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Taps a plan's button (the list takes one tap per 500 ms) and confirms its dialog. */
    private static void tapAndConfirm(View list, String button) {
        try {
            // Waiting 600 ms, more than the list's 500 ms, keeps the tap from being dropped as a
            // repeat of the previous one.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        TestHost.find(list, button).performClick();
        // Every action here asks for confirmation in the latest dialog, and its yes button sends
        // the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_dialog_yes).performClick();
    }

    @Test
    public void minePlansPausesAndRestoresARunningPlanAndShowsItsSteps() {
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), true);
        MainActivity main = screens.startMainOnTab(3);
        main.findViewById(R.id.ll_refund).performClick();

        AccountRepaymentPlanActivity plans = screens.startNext(AccountRepaymentPlanActivity.class);
        // Opening plans from the Mine tab lands on tab 1, the running plans.
        assertEquals(1, ((ViewPager) plans.findViewById(R.id.viewPager)).getCurrentItem());
        View running = tab(plans, 1);
        TestHost.waitForText(running, "执行中");
        // 3000 in two days: the first day pays 1500 plus half the fee (0.6% of 3000 plus 2.00 on 快捷通道), 1510.00
        assertTrue(TestHost.visibleTexts(plans).containsAll(Arrays.asList("招商银行(1234)", "3000.00", "1510.00", "20.00")));

        // Pausing sets status "7" and restoring sets it back to "2"; the list's label is waited
        // for before each record is read.
        tapAndConfirm(running, "暂停");
        TestHost.waitForText(running, "已暂停");
        assertEquals("7", plan(user, planNo).get("status"));
        tapAndConfirm(running, "恢复");
        TestHost.waitForText(running, "执行中");
        assertEquals("2", plan(user, planNo).get("status"));

        TestHost.find(running, "计划详情").performClick();
        PlanDetailsActivity details = screens.startNext(PlanDetailsActivity.class);
        // Steps load from the server, and 1500.00 is the first repayment amount, so seeing it
        // means the steps are shown.
        TestHost.waitFor(() -> TestHost.visibleTexts(details).contains("1500.00"));
        List<String> steps = new ArrayList<>();
        for (String text : TestHost.visibleTexts(details)) {
            // Keeps only step labels, amounts with two decimals and the pending label, so each
            // step contributes type, amount, state in order.
            if (text.matches("消费|还款|\\d+\\.\\d\\d|待执行")) {
                steps.add(text);
            }
        }
        // each day a consumption, then the repayment, still to come
        assertEquals(Arrays.asList("消费", "1510.00", "待执行", "还款", "1500.00", "待执行"), steps.subList(0, 6));
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // Two days, each with one consumption and one repayment, make 4 rows.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertTrue(TestHost.visibleTexts(details).containsAll(Arrays.asList("计划单号：" + planNo, "执行中")));
    }

    @Test
    public void endedPlanMovesToTheDoneTabFreesItsCardAndCanBeDeleted() {
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), true);
        AccountRepaymentPlanActivity plans = planScreen("1");
        View toSet = tab(plans, 0);
        View running = tab(plans, 1);
        View done = tab(plans, 2);
        TestHost.waitForText(running, "执行中");
        // a card with a running plan is not offered a new one
        assertNull(TestHost.find(toSet, "制定计划"));

        // Ending a plan sets status "8" and moves it to the done tab. The card then gets its 制定计划
        // offer back, and the running tab shows its empty text.
        tapAndConfirm(running, "终止");
        TestHost.waitForText(done, "已终止");
        assertEquals("8", plan(user, planNo).get("status"));
        TestHost.waitForText(toSet, "制定计划");
        TestHost.waitForText(running, "暂无计划");
        assertNull(TestHost.find(running, "执行中"));

        tapAndConfirm(done, "删除");
        TestHost.waitForText(done, "暂无计划");
        // Deleting removes the record from the server, so the lookup returns null.
        assertNull(plan(user, planNo));
    }

    @Test
    public void aPlanBeingRepaidOffersNoSecondButton() {
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), true);
        // The status is changed on the server record directly, so the list shows a plan being
        // repaid.
        plan(user, planNo).put("status", "4");
        plan(user, planNo).put("describe", "还款中");
        View running = tab(planScreen("1"), 1);
        TestHost.waitForText(running, "还款中");
        // A plan in this state keeps only its first button; the second one is gone.
        assertEquals(View.GONE, TestHost.row(running, "还款中").findViewById(R.id.btn2).getVisibility());
    }

    @Test
    public void planStepsThatFailToLoadCanBeAskedForAgain() {
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), true);
        Map<String, Object> made = plan(user, planNo);
        List<Map<String, Object>> plans = TestHost.records(user, "plans");
        synchronized (TestHost.store()) {
            // The record is removed under the store's lock, so the details request finds no plan
            // and fails.
            plans.remove(made);
        }
        PlanDetailsActivity details = screens.start(PlanDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanDetailsActivity.class).putExtra("plan_no", planNo));
        View retry = details.findViewById(R.id.bt_retry_button);
        // A failed load shows the retry button together with the server's message.
        TestHost.waitFor(retry::isShown);
        assertTrue(TestHost.visibleTexts(details).contains("计划不存在"));

        synchronized (TestHost.store()) {
            // With the record back, retrying must load the steps normally.
            plans.add(made);
        }
        retry.performClick();
        TestHost.waitFor(() -> TestHost.visibleTexts(details).contains("1500.00"));
    }

    @Test
    public void actionOnAPlanChangedElsewhereIsRefusedByTheServer() {
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), true);
        // The plan is paused on the server before the screen opens, so the list shows it paused
        // and offers restore.
        PlanFixtures.serve(PlanApi::stop, "plan_no", planNo);
        AccountRepaymentPlanActivity plans = planScreen("1");
        View running = tab(plans, 1);
        TestHost.waitForText(running, "已暂停");
        // restored from another phone meanwhile: this list still offers restore
        PlanFixtures.serve(PlanApi::restart, "plan_no", planNo);
        tapAndConfirm(running, "恢复");
        TestHost.waitFor(() -> "当前计划不能恢复".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the restore because the plan is already running again, and its status
        // stays "2".
        assertEquals("2", plan(user, planNo).get("status"));
    }

    @Test
    public void cardHistoryListsOnlyThatCardsPlansAndPausesOne() {
        Map<String, Object> card = PlanFixtures.creditCard(user, "招商银行", "1234");
        String planNo = makePlan(card, true);
        // A plan on a second card, so the history can be checked to leave it out.
        makePlan(PlanFixtures.creditCard(user, "建设银行", "5678"), false);
        // The card record is turned into JSON and parsed into the entity the info screen expects
        // as its extra.
        CreditCardEntity entity = GsonUitl.fromJson(Json.write(card), CreditCardEntity.class);
        CreditCardInfoActivity info = screens.start(CreditCardInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditCardInfoActivity.class).putExtra("creditCardEntity", entity));
        info.findViewById(R.id.rl_history).performClick();

        OneRepaymentPlanActivity history = screens.startNext(OneRepaymentPlanActivity.class);
        View list = history.findViewById(R.id.recyclerView);
        TestHost.waitForText(list, "执行中");
        assertTrue(TestHost.visibleTexts(history).contains("招商银行(1234)"));
        assertFalse(TestHost.visibleTexts(history).contains("建设银行(5678)"));

        // Pausing works from a card's history the same way as from the running tab.
        tapAndConfirm(list, "暂停");
        TestHost.waitForText(list, "已暂停");
        assertEquals("7", plan(user, planNo).get("status"));
    }

    @Test
    public void waitingPlanIsPaidWithTheCardChosenInTheDialog() {
        // Left unsubmitted, so it waits for payment on the first tab.
        String planNo = makePlan(PlanFixtures.creditCard(user, "招商银行", "1234"), false);
        Map<String, Object> payer = PlanFixtures.creditCard(user, "建设银行", "5678");
        AccountRepaymentPlanActivity plans = planScreen("0");
        View toSet = tab(plans, 0);
        // below the two cards that can get a plan
        RecyclerView rows = toSet.findViewById(R.id.recyclerView);
        // Two card rows plus the waiting plan make 3 rows.
        TestHost.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Scrolling brings the third row into view, so its button can be found and clicked.
        rows.scrollToPosition(2);
        TestHost.waitForText(toSet, "继续支付").performClick();
        // Running the main looper lets the payment dialog fragment be added before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        RefundAccountDialog pay = (RefundAccountDialog) plans.getSupportFragmentManager().findFragmentByTag("RefundAccountDialog");
        // A waiting plan's second button offers deletion.
        assertEquals("删除", ((TextView) TestHost.row(toSet, "继续支付").findViewById(R.id.btn2)).getText().toString());

        // Confirming before any card is chosen is refused with a toast.
        pay.getView().findViewById(R.id.tv_sure).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        pay.getView().findViewById(R.id.rl_bank).performClick();
        // Again, the looper must run before the card picker dialog fragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        View cards = ((android.support.v4.app.DialogFragment) plans.getSupportFragmentManager()
                .findFragmentByTag("SelectBankCardDialog")).getView();
        // the plan's own card first, then the others
        TestHost.waitForText(cards, "建设银行(5678)");
        RecyclerView list = cards.findViewById(R.id.rv_list);
        assertEquals("招商银行(1234)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bankname)).getText().toString());
        // Choosing the second row, the other card, writes its name back into the payment dialog.
        list.getChildAt(1).performClick();
        assertEquals("建设银行(5678)", ((TextView) pay.getView().findViewById(R.id.tv_card)).getText().toString());

        // Paying starts the prompt screen. The server records the plan as running, "2", and paid
        // from the chosen card's bank_id.
        pay.getView().findViewById(R.id.tv_sure).performClick();
        Screens.next(CustomPlanPromptActivity.class);
        assertEquals("2", plan(user, planNo).get("status"));
        assertEquals(payer.get("bank_id"), plan(user, planNo).get("payment_bank_id"));
    }
}
