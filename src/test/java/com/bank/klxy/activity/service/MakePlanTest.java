package com.bank.klxy.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.CustomPlanPromptActivity;
import com.bank.klxy.adapter.service.DateTimeAdapter;
import com.bank.klxy.entity.DataTimeMode;
import com.bank.klxy.entity.JosnCreatePlanConsume;
import com.bank.klxy.entity.JosnCreatePlanRepay;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.view.CodeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

/** Make a repayment plan: home -> card list -> amount, days, channel -> the plan -> submit. */
@RunWith(RobolectricTestRunner.class)
public class MakePlanTest {
    @Rule
    public final Screens screens = new Screens();

    /** The plan screen for this card, once its channel has come. */
    private RepaymentInfoActivity infoScreen(Map<String, Object> card) {
        CreditCardEntity entity = GsonUitl.fromJson(Json.write(card), CreditCardEntity.class);
        RepaymentInfoActivity info = screens.start(RepaymentInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RepaymentInfoActivity.class).putExtra("creditCardEntity", entity));
        TextView channel = info.findViewById(R.id.tv_passage_name);
        TestHost.waitFor(() -> !channel.getText().toString().equals("通道"));
        return info;
    }

    /** Leaves three plan days chosen: the fixed first day (if there is one) and the earliest others. */
    private static void keepThreeDays(Activity info) {
        GridView grid = info.findViewById(R.id.gv_data);
        List<DataTimeMode> days = ((DateTimeAdapter) grid.getAdapter()).getData();
        int keep = 3;
        for (DataTimeMode day : days) {
            keep -= day.isFirstDay() ? 1 : 0;
        }
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).isChoose() && days.get(i).isCanChoose() && !days.get(i).isFirstDay() && keep-- <= 0) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    private static void typeAmount(Activity info, String amount, String fee) {
        ((EditText) info.findViewById(R.id.et_money)).setText(amount);
        TextView cost = info.findViewById(R.id.et_cost);
        TestHost.waitFor(() -> cost.getText().toString().equals(fee));
    }

    /** The channel picker of the plan screen, opened, once its channels show. */
    private static RecyclerView channelPicker(Activity info) {
        info.findViewById(R.id.linear_passage).performClick();
        // the tap also reloads the channels
        TestHost.settle();
        RecyclerView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.mRecyclerView);
        TestHost.waitFor(() -> channels.getChildCount() > 1);
        return channels;
    }

    private static List<String> money(RecyclerView list) {
        List<String> money = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            money.add(row instanceof JosnCreatePlanRepay ? ((JosnCreatePlanRepay) row).getMoney() : ((JosnCreatePlanConsume) row).getMoney());
        }
        return money;
    }

    @Test
    public void homeRepaymentMakesAPlanForACardAndSubmitsIt() {
        Map<String, Object> user = TestHost.certifiedUser();
        Map<String, Object> card = PlanFixtures.creditCard(user, "招商银行", "1234");

        MainActivity main = screens.startMainOnTab(0);
        main.findViewById(R.id.ll_repayment).performClick();
        RepaymentListActitity cards = screens.startNext(RepaymentListActitity.class);
        TestHost.waitFor(() -> TestHost.visibleTexts(cards).contains("张三 | 尾号1234"));
        cards.findViewById(R.id.ll_root).performClick();

        RepaymentInfoActivity info = screens.startNext(RepaymentInfoActivity.class);
        TextView channel = info.findViewById(R.id.tv_passage_name);
        TestHost.waitFor(() -> !channel.getText().toString().equals("通道"));
        keepThreeDays(info);
        // the fee on the preselected 快捷通道: 0.6% of 5000 plus 2.00
        typeAmount(info, "5000", "32.00");
        info.findViewById(R.id.tv_submitplan).performClick();

        RepaymentPlanActivity plan = screens.startNext(RepaymentPlanActivity.class);
        String planNo = ((TextView) plan.findViewById(R.id.tv_plan_no)).getText().toString().replace("计划单号：", "");
        Map<String, Object> record = PlanFixtures.plan(user, planNo);
        assertEquals("1", record.get("status"));
        assertEquals(card.get("bank_id"), record.get("bank_id"));
        assertEquals("5000.00", ((TextView) plan.findViewById(R.id.tv_total_money)).getText().toString());
        assertEquals("32.00", ((TextView) plan.findViewById(R.id.tv_fee)).getText().toString());
        // three days: each repays a third of 5000 (the last the cent left) after paying it plus a third of the fee
        assertEquals(Arrays.asList("1666.66", "1666.66", "1666.68"), money(plan.findViewById(R.id.lv_reimbursement)));
        assertEquals(Arrays.asList("1677.32", "1677.32", "1677.36"), money(plan.findViewById(R.id.lv_consume)));
        assertEquals("1677.36", ((TextView) plan.findViewById(R.id.tv_bond)).getText().toString());

        // the first tap explains the plan, the second submits it
        plan.findViewById(R.id.btn_submit).performClick();
        TextView explained = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_plan_content_two);
        assertEquals("2. 平台只收取还款手续费32.00元,无其他隐性费用", explained.getText().toString());
        plan.findViewById(R.id.btn_submit).performClick();

        CustomPlanPromptActivity prompt = screens.startNext(CustomPlanPromptActivity.class);
        assertEquals("2", record.get("status"));
        assertEquals(record.get("begin_time") + "至" + record.get("end_time"), ((TextView) prompt.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("招商银行(1234)", ((TextView) prompt.findViewById(R.id.tv_fees_name)).getText().toString());
        assertEquals("1677.36元", ((TextView) prompt.findViewById(R.id.tv_principal_money)).getText().toString());
        assertTrue(plan.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void planIsRefusedWithoutAmountOverTheCreditLineOnAClosedChannelOrBesideARunningPlan() {
        Map<String, Object> user = TestHost.certifiedUser();
        Map<String, Object> closed = PlanFixtures.creditCard(user, "建设银行", "5678");
        ((List<?>) closed.get("channels")).clear();
        Map<String, Object> card = PlanFixtures.creditCard(user, "招商银行", "1234");

        // the preselected channel is not opened on this card: submit asks for the code to open it
        RepaymentInfoActivity first = infoScreen(closed);
        typeAmount(first, "5000", "32.00");
        first.findViewById(R.id.tv_submitplan).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CodeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        RepaymentInfoActivity info = infoScreen(card);

        // no amount: checked on the phone
        info.findViewById(R.id.tv_submitplan).performClick();
        assertEquals("还款金额输入有误", ShadowToast.getTextOfLatestToast());
        // more than the card's credit line of 20000: refused by the server
        typeAmount(info, "30000", "182.00");
        info.findViewById(R.id.tv_submitplan).performClick();
        TestHost.waitFor(() -> "还款金额不能大于信用卡额度".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.get("plans") == null || ((List<?>) user.get("plans")).isEmpty());

        // a card already repaid by a running plan gets no second one
        Object running = PlanFixtures.serve(PlanApi::createPlan, "bank_id", card.get("bank_id"), "total_money", "3000",
                "select_date", PlanFixtures.days(2), "channel", "1").data;
        PlanFixtures.serve(PlanApi::submitPlan, "plan_no", ((Map<?, ?>) running).get("plan_no"), "bank_id", card.get("bank_id"));
        typeAmount(info, "5000", "32.00");
        info.findViewById(R.id.tv_submitplan).performClick();
        TestHost.waitFor(() -> "该信用卡已有执行中的还款计划".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((List<?>) user.get("plans")).size());
        assertFalse(info.isFinishing());
    }

    @Test
    public void channelPickedOnThePlanScreenIsOpenedWithTheSmsCodeFirst() {
        Map<String, Object> user = TestHost.certifiedUser();
        Map<String, Object> card = PlanFixtures.creditCard(user, "招商银行", "1234");
        ((List<?>) card.get("channels")).clear();
        RepaymentInfoActivity info = infoScreen(card);
        typeAmount(info, "5000", "32.00");
        // the fee follows the channel picked: 0.55% of 5000 plus 3.00 on 大额通道
        channelPicker(info).getChildAt(1).performClick();
        TextView cost = info.findViewById(R.id.et_cost);
        TestHost.waitFor(() -> cost.getText().toString().equals("30.50"));
        // that channel wants the real-name check first, asked for on this screen
        info.findViewById(R.id.tv_submitplan).performClick();
        Screens.tapDialog("立即认证");
        assertTrue(ShadowDialog.getLatestDialog() instanceof CodeDialog);
        assertFalse(info.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // the picker shows the card's channels; the preselected one is not opened yet
        RecyclerView channels = channelPicker(info);
        assertEquals("去开通", TestHost.find(channels, "去开通").getText().toString());
        channels.getChildAt(0).performClick();
        TestHost.waitFor(() -> cost.getText().toString().equals("32.00"));
        info.findViewById(R.id.tv_submitplan).performClick();

        // submit asks for the bank's code to open the channel on the card, as a user reads the SMS
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        codeDialog.findViewById(R.id.tv_get_code).performClick();
        TestHost.waitFor(() -> user.get("sms_orders") != null);
        Object orderNo = ((Map<?, ?>) ((List<?>) user.get("sms_orders")).get(0)).get("order_no");
        ((EditText) codeDialog.findViewById(R.id.et_code)).setText(screens.store.codes.get(orderNo));
        codeDialog.findViewById(R.id.btn_yes).performClick();
        // the channels are asked for again at once, so that answer may well come before the opening
        TestHost.settle();
        assertTrue(((List<?>) card.get("channels")).contains("1"));

        // once the screen has the channel as opened (tapping the channel row reloads it), submit makes the plan
        info.findViewById(R.id.linear_passage).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        TestHost.settle();
        info.findViewById(R.id.tv_submitplan).performClick();
        Screens.next(RepaymentPlanActivity.class);
        assertEquals("1", ((Map<?, ?>) ((List<?>) user.get("plans")).get(0)).get("status"));
    }
}
