// Part of the stand-in backend (stands in for the app's real server): repayment plans. A plan is
// made for one of the user's credit cards (Plan/createPlan: on each chosen day a consumption from
// the card, then a repayment into it), submitted to run (Plan/submitPlan, Plan/continueExec),
// paused, restarted, ended or deleted (PlanDone/*, Plan/deletePlan) and listed (PlanList/*).
// Plans are kept in the user's record list "plans", newest first.
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class PlanApi {
    /** The plan fields the app reads as AllPlanEntity.PlanListEntity. */
    static final String[] PLAN_FIELDS = {"plan_id", "plan_no", "bank_name", "bank_card_no", "begin_time", "end_time",
            "reserved_money", "status", "create_time", "fee", "version", "describe", "eardly_end_status",
            "total_money", "payment_money", "repay_money", "bank_logo"};
    /** The card fields the app reads as CreditCardEntity (and AllPlanEntity.BankListEntity). */
    static final String[] CARD_FIELDS = {"bank_id", "bank_name", "account_name", "bank_card_no", "bank_card_full_no",
            "credit_line", "state_date", "repay_date", "bind_mobile", "is_notice", "is_repay", "is_collect",
            "bank_logo", "type", "gathering_no", "create_time"};
    /** Plan statuses: waiting to be submitted or paid, running or paused, finished or ended. */
    static final List<String> WAITING = Arrays.asList("1", "9", "10");
    static final List<String> RUNNING = Arrays.asList("2", "3", "4", "5", "7");
    static final List<String> DONE = Arrays.asList("6", "8", "11");
    static final List<String> DELETABLE = Arrays.asList("1", "9", "10", "6", "8", "11");

    /** Plan/getDonePlanCardList: the user's credit cards, each can get a plan. */
    public static Reply cardList(Call call, Map<String, Object> user) {
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : MemberApi.records(user, "cards")) {
            if ("2".equals(card.get("type"))) {
                cards.add(pick(card, CARD_FIELDS));
            }
        }
        return Reply.ok(cards);
    }

    /** Plan/getFee: the fee for repaying this amount, the channel's rate of it plus its fee per payment. */
    public static Reply fee(Call call, Map<String, Object> user) {
        Map<String, Object> channel = CardApi.channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        BigDecimal total = money(call.param("total_money"));
        BigDecimal fee = total == null ? BigDecimal.ZERO : MoneyApi.collectFee(channel, total);
        return Reply.ok(Store.entry("fee", fee.setScale(2).toPlainString()));
    }

    /**
     * Plan/createPlan: a plan for the card, through a channel opened on it (the card's "channels"),
     * waiting to be submitted: on each chosen day (yyyyMMdd, from tomorrow on) the card pays an
     * equal share of the amount plus the fee (consume) and is repaid the share (repay). The card
     * must keep the largest payment as available credit.
     */
    public static Reply createPlan(Call call, Map<String, Object> user) {
        Map<String, Object> card = CardApi.card(user, null, call.param("bank_id"));
        if (card == null || !"2".equals(card.get("type"))) {
            return Reply.error("1", "信用卡不存在");
        }
        BigDecimal total = money(call.param("total_money"));
        if (total == null || total.signum() <= 0) {
            return Reply.error("1", "还款金额输入有误");
        }
        BigDecimal creditLine = money((String) card.get("credit_line"));
        if (creditLine != null && total.compareTo(creditLine) > 0) {
            return Reply.error("1", "还款金额不能大于信用卡额度");
        }
        List<Date> days = days(call.param("select_date"));
        if (days == null) {
            return Reply.error("1", "计划日期有误，请重新选择");
        }
        if (!((List<?>) card.getOrDefault("channels", new ArrayList<>())).contains(call.param("channel"))) {
            return Reply.error("1", "该卡未开通此还款通道，请先开通");
        }
        if (runningPlan(user, card.get("bank_id")) != null) {
            return Reply.error("1", "该信用卡已有执行中的还款计划");
        }
        BigDecimal fee = MoneyApi.collectFee(CardApi.channel(call), total);
        int n = days.size();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Object> repay = new ArrayList<>();
        List<Object> consume = new ArrayList<>();
        BigDecimal largest = BigDecimal.ZERO;
        for (int i = 0; i < n; i++) {
            BigDecimal share = share(total, n, i);
            BigDecimal pay = share.add(share(fee, n, i));
            largest = largest.max(pay);
            String date = day.format(days.get(i));
            consume.add(Store.entry("consume_time", date + " 10:00", "money", pay.toPlainString(), "describe", "待执行"));
            repay.add(Store.entry("repay_time", date + " 15:00", "money", share.toPlainString(), "describe", "待执行",
                    "status", "0"));
        }
        String id = call.store.nextId();
        Date now = new Date();
        Map<String, Object> plan = Store.entry("plan_id", id, "plan_no", "JH" + new SimpleDateFormat("yyyyMMdd").format(now) + id,
                "bank_id", card.get("bank_id"), "bank_name", card.get("bank_name"), "bank_card_no", card.get("bank_card_no"),
                "bank_logo", card.get("bank_logo"), "channel", call.param("channel"),
                "begin_time", day.format(days.get(0)), "end_time", day.format(days.get(n - 1)),
                "total_money", total.setScale(2).toPlainString(), "fee", fee.setScale(2).toPlainString(),
                "payment_money", largest.toPlainString(), "reserved_money", largest.toPlainString(),
                "repay_money", ((Map<?, ?>) consume.get(0)).get("money"), "version", "1",
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now),
                "repay", repay, "consume", consume);
        status(plan, "1");
        MemberApi.records(user, "plans").add(0, plan);
        return Reply.ok(Store.entry("plan_no", plan.get("plan_no"), "bank_logo", plan.get("bank_logo"),
                "total_money", plan.get("total_money"), "fee", plan.get("fee"), "payment_money", plan.get("payment_money"),
                "reserved_money", plan.get("reserved_money"),
                "repayment_cycle", plan.get("begin_time") + "至" + plan.get("end_time"),
                "repay", repay, "consume", consume));
    }

    /** Plan/submitPlan: the waiting plan starts running, paid by its own card. */
    public static Reply submitPlan(Call call, Map<String, Object> user) {
        return run(call, user, "1");
    }

    /** Plan/continueExec: a waiting plan (status 1, 9, 10) starts running, paid by the chosen card. */
    public static Reply continueExec(Call call, Map<String, Object> user) {
        return run(call, user, null);
    }

    private static Reply run(Call call, Map<String, Object> user, String submitFrom) {
        Map<String, Object> plan = plan(user, call.param("plan_no"));
        if (plan == null) {
            return Reply.error("1", "计划不存在");
        }
        if (submitFrom != null ? !submitFrom.equals(plan.get("status")) : !WAITING.contains(plan.get("status"))) {
            return Reply.error("1", "该计划已提交，请勿重复提交");
        }
        Map<String, Object> payer = CardApi.card(user, null, call.param("bank_id"));
        if (payer == null) {
            return Reply.error("1", "银行卡不存在");
        }
        if (runningPlan(user, plan.get("bank_id")) != null) {
            return Reply.error("1", "该信用卡已有执行中的还款计划");
        }
        plan.put("payment_bank_id", payer.get("bank_id"));
        status(plan, "2");
        return Reply.ok(Store.entry(
                "remind_text", "计划执行期间请保证该卡可用额度不低于" + plan.get("payment_money") + "元",
                "begin_time", plan.get("begin_time"), "end_time", plan.get("end_time"),
                "repay_bank", plan.get("bank_name") + "(" + plan.get("bank_card_no") + ")",
                "repay_bank_logo", plan.get("bank_logo"), "fee", plan.get("fee"),
                "payment_bank", payer.get("bank_name") + "(" + payer.get("bank_card_no") + ")",
                "payment_bank_logo", payer.get("bank_logo"), "payment_money", plan.get("payment_money")));
    }

    /** Plan/bankCardSelectPayList: the credit cards a waiting plan can be paid with, its own first. */
    public static Reply payCardList(Call call, Map<String, Object> user) {
        Map<String, Object> plan = plan(user, call.param("plan_no"));
        if (plan == null) {
            return Reply.error("1", "计划不存在");
        }
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : MemberApi.records(user, "cards")) {
            if ("2".equals(card.get("type"))) {
                cards.add(card.get("bank_id").equals(plan.get("bank_id")) ? 0 : cards.size(),
                        pick(card, "bank_id", "bank_name", "bank_card_no", "bank_logo"));
            }
        }
        return Reply.ok(cards);
    }

    /** PlanDone/planStop: a running plan pauses (7). */
    public static Reply stop(Call call, Map<String, Object> user) {
        return control(call, user, Arrays.asList("2", "3"), "7", "计划已暂停", "当前计划不能暂停");
    }

    /** PlanDone/planRestart: a paused plan runs again (2). */
    public static Reply restart(Call call, Map<String, Object> user) {
        return control(call, user, Arrays.asList("7"), "2", "计划已恢复", "当前计划不能恢复");
    }

    /**
     * PlanDone/planEnd: a running or paused plan ends (8), when it may end early
     * (eardly_end_status "2"); its steps still to come are cancelled.
     */
    @SuppressWarnings("unchecked")
    public static Reply end(Call call, Map<String, Object> user) {
        Map<String, Object> plan = plan(user, call.param("plan_no"));
        if (plan != null && !"2".equals(plan.get("eardly_end_status"))) {
            return Reply.error("1", "该计划当前不能提前结束,请联系客服处理!");
        }
        Reply reply = control(call, user, Arrays.asList("2", "3", "7"), "8", "计划已终止", "当前计划不能终止");
        if ("0".equals(reply.resultCode)) {
            for (String steps : new String[]{"consume", "repay"}) {
                for (Object step : (List<?>) plan.get(steps)) {
                    ((Map<String, Object>) step).put("describe", "已取消");
                }
            }
        }
        return reply;
    }

    /** Plan/deletePlan: a plan that is not running (status 1, 6, 8, 9, 10, 11) is removed. */
    public static Reply delete(Call call, Map<String, Object> user) {
        Reply reply = control(call, user, DELETABLE, "0", "计划已删除", "执行中的计划不能删除");
        if ("0".equals(reply.resultCode)) {
            MemberApi.records(user, "plans").remove(plan(user, call.param("plan_no")));
        }
        return reply;
    }

    /** Moves the plan from one of these statuses to the new one; answers {status, describe}. */
    private static Reply control(Call call, Map<String, Object> user, List<String> from, String to, String done, String refused) {
        Map<String, Object> plan = plan(user, call.param("plan_no"));
        if (plan == null) {
            return Reply.error("1", "计划不存在");
        }
        if (!from.contains(plan.get("status"))) {
            return Reply.error("1", refused);
        }
        status(plan, to);
        return Reply.ok(Store.entry("status", to, "describe", done));
    }

    /**
     * PlanList/allPlanList: type 1 the credit cards with no running plan and the plans still to be
     * confirmed (status 1, 9, 10); type 2 the running or paused plans (2, 3, 4, 5, 7); type 3 the
     * finished or ended ones (6, 8, 11). Plans are paged when pageCount is sent.
     */
    public static Reply allPlanList(Call call, Map<String, Object> user) {
        String type = call.param("type");
        List<String> statuses = "1".equals(type) ? WAITING : "3".equals(type) ? DONE : RUNNING;
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> plan : MemberApi.records(user, "plans")) {
            if (statuses.contains(plan.get("status"))) {
                plans.add(pick(plan, PLAN_FIELDS));
            }
        }
        List<Object> banks = new ArrayList<>();
        if ("1".equals(type)) {
            for (Map<String, Object> card : MemberApi.records(user, "cards")) {
                if ("2".equals(card.get("type")) && runningPlan(user, card.get("bank_id")) == null) {
                    banks.add(pick(card, CARD_FIELDS));
                }
            }
        }
        if (call.param("pageCount") != null) {
            plans = Store.page(plans, call.param("pageIndex"), call.param("pageCount"));
        }
        return Reply.ok(Store.entry("bank_list", banks, "Plan_list", plans));
    }

    /** PlanList/bankPlanList: one page of all the plans of one card, newest first. */
    public static Reply bankPlanList(Call call, Map<String, Object> user) {
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> plan : MemberApi.records(user, "plans")) {
            if (plan.get("bank_id").equals(call.param("bank_id"))) {
                plans.add(pick(plan, PLAN_FIELDS));
            }
        }
        return Reply.ok(Store.page(plans, call.param("pageIndex"), call.param("pageCount")));
    }

    /** PlanList/detailList: the plan's steps by time, type "1" a consumption, "2" a repayment. */
    public static Reply detailList(Call call, Map<String, Object> user) {
        Map<String, Object> plan = plan(user, call.param("plan_no"));
        if (plan == null) {
            return Reply.error("1", "计划不存在");
        }
        List<Object> steps = new ArrayList<>();
        List<?> consume = (List<?>) plan.get("consume");
        List<?> repay = (List<?>) plan.get("repay");
        for (int i = 0; i < repay.size(); i++) {
            Map<?, ?> pay = (Map<?, ?>) consume.get(i);
            Map<?, ?> back = (Map<?, ?>) repay.get(i);
            steps.add(Store.entry("time", pay.get("consume_time"), "type", "1", "money", pay.get("money"),
                    "status", "0", "describe", pay.get("describe")));
            steps.add(Store.entry("time", back.get("repay_time"), "type", "2", "money", back.get("money"),
                    "status", back.get("status"), "describe", back.get("describe")));
        }
        return Reply.ok(steps);
    }

    /** Sets the plan's status and its text; a running or paused plan may be ended early. */
    private static void status(Map<String, Object> plan, String status) {
        plan.put("status", status);
        plan.put("describe", "1".equals(status) ? "待提交" : "2".equals(status) ? "执行中"
                : "7".equals(status) ? "已暂停" : "8".equals(status) ? "已终止" : "");
        plan.put("eardly_end_status", RUNNING.contains(status) ? "2" : "1");
    }

    /** Share i of n of an amount, to the cent; the last share takes what the others leave. */
    private static BigDecimal share(BigDecimal amount, int n, int i) {
        BigDecimal each = amount.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
        return i < n - 1 ? each : amount.subtract(each.multiply(BigDecimal.valueOf(n - 1))).setScale(2);
    }

    /** An amount typed by the user, or null when it is not a number of yuan and cents. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            return money.scale() > 2 ? null : money;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The chosen days (a JSON array of yyyyMMdd), sorted; null if none, or one is not after today. */
    private static List<Date> days(String selectDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        TreeSet<Date> days = new TreeSet<>();
        try {
            Date today = format.parse(format.format(new Date()));
            for (Object text : (List<?>) Json.parse(selectDate)) {
                Date day = format.parse(String.valueOf(text));
                if (!day.after(today)) {
                    return null;
                }
                days.add(day);
            }
        } catch (ParseException | RuntimeException e) {
            return null;
        }
        return days.isEmpty() ? null : new ArrayList<>(days);
    }

    private static Map<String, Object> plan(Map<String, Object> user, String planNo) {
        for (Map<String, Object> plan : MemberApi.records(user, "plans")) {
            if (plan.get("plan_no").equals(planNo)) {
                return plan;
            }
        }
        return null;
    }

    /** The card's plan that is running or paused, if any. */
    private static Map<String, Object> runningPlan(Map<String, Object> user, Object bankId) {
        for (Map<String, Object> plan : MemberApi.records(user, "plans")) {
            if (plan.get("bank_id").equals(bankId) && RUNNING.contains(plan.get("status"))) {
                return plan;
            }
        }
        return null;
    }

    private static Map<String, Object> pick(Map<String, Object> record, String... fields) {
        Map<String, Object> picked = new java.util.LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, record.get(field));
        }
        return picked;
    }
}
