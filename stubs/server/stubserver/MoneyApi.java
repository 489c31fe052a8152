// Part of the stand-in backend (stands in for the app's real server): cash-out from a credit card
// into the settlement debit card (CollectOrder/*), withdrawals of the balance (Bank/draw...,
// Bank/withdraw...) and the account flows (User/flowList), from the user's record lists "cards",
// "collects", "withdraws" and "flows" and the balance "amount".
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MoneyApi {

    /**
     * The flow types (User/selectFlowTypeList, in this order; the app filters by the position):
     * flow_type code and name. A flow record: flow_type, flow_name, flow_type_str, type ("1" income,
     * "2" expense), money, create_time, remark.
     */
    public static final String[][] FLOW_TYPES = {
            {"2", "提现"}, {"5", "升级奖励"}, {"6", "邀请奖励"}, {"7", "还款分润"}, {"9", "收款分润"}};

    /** The statuses of CollectOrder/detailList's filter, in this order ("" = all). */
    private static final String[][] COLLECT_STATUSES = {{"", "全部"}, {"4", "交易成功"}, {"0", "待验证"}};

    /** The statuses of Bank/withdrawDetail's filter by the radio position (0 all). */
    private static final String[] WITHDRAW_STATUSES = {"", "5", "1", "3"};

    private static final Random random = new Random();

    /** CollectOrder/bankCardSelectList: type 1 the settlement debit card, type 2 the credit cards. */
    public static Reply bankCardSelectList(Call call, Map<String, Object> user) {
        String type = call.param("type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : CardApi.cards(user, type)) {
            // a debit card is bound once added; a credit card once a cash-out channel is opened on it
            int bound = "1".equals(type) || "1".equals(card.get("is_collect")) ? 1 : 0;
            list.add(Store.entry("bank_id", card.get("bank_id"), "bank_name", card.get("bank_name"),
                    "bank_card_no", card.get("bank_card_no"), "bank_card_full_no", card.get("bank_card_full_no"),
                    "bank_logo", card.get("bank_logo"), "is_new_bind", bound));
            if ("1".equals(type)) {
                break;
            }
        }
        return Reply.ok(list);
    }

    /** CollectOrder/getWithdrawMoney: what reaches the debit card after the channel's fee. */
    public static Reply getWithdrawMoney(Call call, Map<String, Object> user) {
        Map<String, Object> channel = CardApi.channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        BigDecimal amount = money(call.param("amount"));
        BigDecimal arrival = amount == null ? BigDecimal.ZERO : amount.subtract(collectFee(channel, amount));
        return Reply.ok(Store.entry("withdraw_money", arrival.max(BigDecimal.ZERO).setScale(2).toPlainString()));
    }

    /** CollectOrder/sendSms: a cash-out order waiting for the code sent to the credit card's mobile. */
    public static Reply sendSms(Call call, Map<String, Object> user) {
        Reply refused = checkCollect(call, user);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> order = collectOrder(call, user, "0", "待验证");
        Map<String, Object> credit = CardApi.card(user, "2", call.param("bank_id"));
        call.store.sendCode("collect/" + order.get("deduct_order_no"), (String) credit.get("bind_mobile"));
        return Reply.ok(Store.entry("order_no", order.get("deduct_order_no")), "验证码已发送");
    }

    /**
     * CollectOrder/confirm: charges the credit card and pays the debit card, once the code checks
     * out where the channel asks for one.
     */
    public static Reply confirm(Call call, Map<String, Object> user) {
        Reply refused = checkCollect(call, user);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> order;
        if ("1".equals(CardApi.channel(call).get("is_collect_send_code"))) {
            order = null;
            for (Map<String, Object> pending : MemberApi.records(user, "collects")) {
                if (pending.get("deduct_order_no").equals(call.param("order_no")) && "0".equals(pending.get("status"))) {
                    order = pending;
                }
            }
            if (order == null) {
                return Reply.error("1", "请先获取验证码");
            }
            for (String key : new String[]{"bank_id", "bank_to_id", "channel"}) {
                if (!order.get(key).equals(call.param(key)) || !order.get("money").equals(money(call.param("amount")).toPlainString())) {
                    return Reply.error("1", "订单信息已变更，请重新获取验证码");
                }
            }
            if (!call.store.checkCode("collect/" + order.get("deduct_order_no"), call.param("verify_code"))) {
                return Reply.error("1", "验证码错误");
            }
            order.put("status", "4");
            order.put("status_describe", "交易成功");
        } else {
            order = collectOrder(call, user, "4", "交易成功");
        }
        return Reply.ok(Store.entry("result_status", "1",
                "collect_result", "取现成功，到账" + order.get("withdraw_money") + "元"), "取现成功");
    }

    /** CollectOrder/detailList: the user's cash-out orders, newest first, filtered and paged. */
    public static Reply detailList(Call call, Map<String, Object> user) {
        String status = call.param("status") == null ? "" : COLLECT_STATUSES[Integer.parseInt(call.param("status"))][0];
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : MemberApi.records(user, "collects")) {
            if ((status.isEmpty() || status.equals(order.get("status"))) && inDates(call, order)) {
                orders.add(0, order);
            }
        }
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (String[] s : COLLECT_STATUSES) {
            statuses.add(Store.entry("status", s[0], "status_describe", s[1]));
        }
        return Reply.ok(Store.entry("status_list", statuses,
                "detail_list", Store.page(orders, call.param("pageIndex"), call.param("pageCount"))));
    }

    /** CollectOrder/show: the cash-out channels and whether each is opened on this credit card. */
    public static Reply show(Call call, Map<String, Object> user) {
        Map<String, Object> card = CardApi.card(user, "2", call.param("bank_id"));
        if (card == null) {
            return Reply.error("1", "信用卡不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> channel : call.store.channels) {
            list.add(Store.entry("channel", channel.get("channel"), "channel_name", channel.get("channel_name"),
                    "is_bind", ((List<?>) card.getOrDefault("channels", List.of())).contains(channel.get("channel")) ? "1" : "0",
                    "channel_describe", channel.get("channel_description"),
                    "channel_rate", channel.get("collect_rate"), "channel_charge", channel.get("collect_fixed_fee"),
                    "channel_limit_content", "单笔" + channel.get("collect_min") + "-" + channel.get("collect_max") + "元"));
        }
        return Reply.ok(Store.entry("channel_list", list));
    }

    /** Bank/drawSelectList: the debit cards the balance can be withdrawn to. */
    public static Reply drawSelectList(Call call, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : CardApi.cards(user, "1")) {
            list.add(Store.entry("bank_id", card.get("bank_id"), "bank_name", card.get("bank_name"),
                    "bank_card_no", card.get("bank_card_no"), "bank_card_full_no", card.get("bank_card_full_no"),
                    "bank_logo", card.get("bank_logo"), "is_new_bind", 1));
        }
        return Reply.ok(Store.page(list, call.param("pageIndex"), call.param("pageCount")));
    }

    /**
     * Bank/withdraw: takes money off the balance and pays money less the fee (Config draw_fee plus
     * draw_rate of the money) into the debit card.
     */
    public static Reply withdraw(Call call, Map<String, Object> user) {
        Map<String, Object> card = CardApi.card(user, "1", call.param("bank_id"));
        if (card == null) {
            return Reply.error("1", "提现银行卡不存在");
        }
        BigDecimal money = money(call.param("money"));
        BigDecimal balance = new BigDecimal((String) user.get("amount"));
        BigDecimal fee = new BigDecimal((String) call.store.config.get("draw_fee"))
                .add(money == null ? BigDecimal.ZERO : money.multiply(new BigDecimal((String) call.store.config.get("draw_rate"))))
                .setScale(2, RoundingMode.HALF_UP);
        if (money == null || money.compareTo(fee) <= 0) {
            return Reply.error("1", "提现金额须大于手续费" + fee + "元");
        }
        if (money.compareTo(balance) > 0) {
            return Reply.error("1", "可提现余额不足");
        }
        user.put("amount", balance.subtract(money).toPlainString());
        String now = now();
        String orderNo = orderNo("TX");
        MemberApi.records(user, "withdraws").add(Store.entry("order_no", orderNo, "status", "5",
                "status_describe", "提现成功", "bank_id", card.get("bank_id"), "bank_name", card.get("bank_name"),
                "bank_card_no", card.get("bank_card_no"), "bank_logo", card.get("bank_logo"),
                "create_time", now, "money", money.toPlainString()));
        addFlow(user, "2", "2", money.toPlainString(), now,
                "提现至" + card.get("bank_name") + "(" + card.get("bank_card_no") + ")，手续费" + fee + "元，到账"
                        + money.subtract(fee) + "元");
        return Reply.ok(Store.entry("return_msg", "提现申请成功，到账" + money.subtract(fee) + "元"), "提现成功");
    }

    /** Bank/withdrawDetail: the user's withdrawals, newest first, filtered and paged. */
    public static Reply withdrawDetail(Call call, Map<String, Object> user) {
        int position = call.param("status") == null ? 0 : Integer.parseInt(call.param("status"));
        String status = position < 0 ? "" : WITHDRAW_STATUSES[position];
        String bankId = call.param("bank_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : MemberApi.records(user, "withdraws")) {
            if ((status.isEmpty() || status.equals(record.get("status")))
                    && (bankId == null || bankId.equals(record.get("bank_id"))) && inDates(call, record)) {
                list.add(0, record);
            }
        }
        return Reply.ok(Store.page(list, call.param("pageIndex"), call.param("pageCount")));
    }

    /** Bank/selectWithdrawBankList: the cards of the filter, those withdrawn to and the debit cards. */
    public static Reply selectWithdrawBankList(Call call, Map<String, Object> user) {
        List<Map<String, Object>> cards = new ArrayList<>(MemberApi.records(user, "withdraws"));
        cards.addAll(CardApi.cards(user, "1"));
        List<Object> ids = new ArrayList<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            if (!ids.contains(card.get("bank_id"))) {
                ids.add(card.get("bank_id"));
                list.add(Store.entry("bank_id", card.get("bank_id"),
                        "bank_card_content", card.get("bank_name") + "(" + card.get("bank_card_no") + ")"));
            }
        }
        return Reply.ok(list);
    }

    /** User/flowList: type 1 income, 2 expense; newest first, filtered by date and flow type, paged. */
    public static Reply flowList(Call call, Map<String, Object> user) {
        String flowType = call.param("flow_type") == null ? null : FLOW_TYPES[Integer.parseInt(call.param("flow_type"))][0];
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> flow : MemberApi.records(user, "flows")) {
            if (call.param("type").equals(flow.get("type")) && (flowType == null || flowType.equals(flow.get("flow_type")))
                    && inDates(call, flow)) {
                list.add(0, Store.entry("flow_type", flow.get("flow_type"), "flow_name", flow.get("flow_name"),
                        "type", flow.get("type"), "money", flow.get("money"), "create_time", flow.get("create_time"),
                        "remark", flow.get("remark")));
            }
        }
        return Reply.ok(Store.page(list, call.param("pageIndex"), call.param("pageCount")));
    }

    /** User/selectFlowTypeList: the names of FLOW_TYPES. */
    public static Reply selectFlowTypeList(Call call, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] flowType : FLOW_TYPES) {
            list.add(Store.entry("type_name", flowType[1]));
        }
        return Reply.ok(list);
    }

    /** Adds a flow of a FLOW_TYPES code to the user's "flows": type "1" income, "2" expense. */
    public static Map<String, Object> addFlow(Map<String, Object> user, String flowType, String type, String money,
                                              String createTime, String remark) {
        String name = "";
        for (String[] t : FLOW_TYPES) {
            name = t[0].equals(flowType) ? t[1] : name;
        }
        Map<String, Object> flow = Store.entry("flow_type", flowType, "flow_name", name, "flow_type_str", name,
                "type", type, "money", money, "create_time", createTime, "remark", remark);
        MemberApi.records(user, "flows").add(flow);
        return flow;
    }

    /** The refusal of a cash-out request (cards, channel, amount), or null when it may go ahead. */
    private static Reply checkCollect(Call call, Map<String, Object> user) {
        Map<String, Object> credit = CardApi.card(user, "2", call.param("bank_id"));
        if (credit == null) {
            return Reply.error("1", "信用卡不存在");
        }
        if (CardApi.card(user, "1", call.param("bank_to_id")) == null) {
            return Reply.error("1", "请先绑定到账储蓄卡");
        }
        Map<String, Object> channel = CardApi.channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        if (!((List<?>) credit.getOrDefault("channels", List.of())).contains(channel.get("channel"))) {
            return Reply.error("1", "该信用卡未开通此通道");
        }
        BigDecimal amount = money(call.param("amount"));
        BigDecimal min = new BigDecimal((String) channel.get("collect_min"));
        BigDecimal max = new BigDecimal((String) channel.get("collect_max"));
        if (amount == null || amount.compareTo(min) < 0 || amount.compareTo(max) > 0) {
            return Reply.error("1", "单笔取现金额须在" + min + "-" + max + "元之间");
        }
        return null;
    }

    /** A new cash-out order of the request in the user's "collects". */
    private static Map<String, Object> collectOrder(Call call, Map<String, Object> user, String status, String describe) {
        Map<String, Object> credit = CardApi.card(user, "2", call.param("bank_id"));
        Map<String, Object> debit = CardApi.card(user, "1", call.param("bank_to_id"));
        BigDecimal amount = money(call.param("amount"));
        Map<String, Object> order = Store.entry("deduct_order_no", orderNo("QX"), "status", status,
                "status_describe", describe, "bank_id", credit.get("bank_id"), "credit_bank_name", credit.get("bank_name"),
                "credit_card_no", credit.get("bank_card_no"), "bank_to_id", debit.get("bank_id"),
                "debit_bank_name", debit.get("bank_name"), "debit_card_no", debit.get("bank_card_no"),
                "debit_bank_logo", debit.get("bank_logo"), "money", amount.toPlainString(),
                "withdraw_money", amount.subtract(collectFee(CardApi.channel(call), amount)).toPlainString(),
                "channel", call.param("channel"), "create_time", now());
        MemberApi.records(user, "collects").add(order);
        return order;
    }

    /** The channel's fee on this amount (a cash-out or a plan): rate times amount plus the fixed fee, to the cent. */
    static BigDecimal collectFee(Map<String, Object> channel, BigDecimal amount) {
        return amount.multiply(new BigDecimal((String) channel.get("collect_rate")))
                .add(new BigDecimal((String) channel.get("collect_fixed_fee"))).setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount of money in yuan with at most 2 decimals, greater than 0; null when it is not one. */
    private static BigDecimal money(String text) {
        try {
            BigDecimal money = new BigDecimal(text.trim());
            return money.signum() > 0 && money.scale() <= 2 ? money.setScale(2) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the record's create_time day is within the request's start_date and end_date (either may be ""). */
    private static boolean inDates(Call call, Map<String, Object> record) {
        String day = ((String) record.get("create_time")).substring(0, 10);
        String start = call.param("start_date");
        String end = call.param("end_date");
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** e.g. TX20181205143000123456 */
    private static String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", random.nextInt(1000000));
    }
}
