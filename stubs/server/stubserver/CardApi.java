// Part of the stand-in backend (stands in for the app's real server): the bank catalog, the user's
// cards (record list "cards": type "1" debit, "2" credit) and their payment channels (Bank/...,
// BindCard/...), with the SMS orders the bank's code confirms (record list "sms_orders").
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CardApi {

    /** The fields of a card as the app reads it (CreditCardEntity). */
    private static final String[] CARD = {"bank_id", "bank_name", "account_name", "bank_card_no", "bank_card_full_no",
            "credit_line", "state_date", "repay_date", "bind_mobile", "is_notice", "is_repay", "is_collect",
            "bank_logo", "type", "gathering_no"};

    /** Bank/selectCertifyBankList: the banks whose debit card can be the settlement card. */
    public static Reply certifyBankList(Call call) {
        return bankList(call, "debit");
    }

    /** Bank/selectCreditBankList: the banks whose credit cards can be added. */
    public static Reply creditBankList(Call call) {
        return bankList(call, "credit");
    }

    /** Bank/selectDebitBankList: the banks whose debit cards can be added. */
    public static Reply debitBankList(Call call) {
        return bankList(call, "debit");
    }

    /** All the banks of a kind by index letter, and the hot ones among them. */
    private static Reply bankList(Call call, String kind) {
        List<Map<String, Object>> common = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Map<String, Object> bank : call.store.banks) {
            if ("1".equals(bank.get(kind))) {
                Map<String, Object> item = Store.entry("bank_name", bank.get("bank_name"),
                        "bank_initial", bank.get("bank_initial"), "bank_logo", bank.get("bank_logo"));
                common.add(item);
                if ("1".equals(bank.get("hot"))) {
                    hot.add(item);
                }
            }
        }
        common.sort((a, b) -> ((String) a.get("bank_initial")).compareTo((String) b.get("bank_initial")));
        return Reply.ok(Store.entry("common", common, "hot", hot));
    }

    /** Bank/bankCardList: the user's cards of a type (last 4 digits) and how many of each type. */
    public static Reply bankCardList(Call call, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : cards(user, call.param("type"))) {
            Map<String, Object> item = Store.entry();
            for (String field : CARD) {
                item.put(field, card.get(field));
            }
            list.add(item);
        }
        return Reply.ok(Store.entry("credit_count", String.valueOf(cards(user, "2").size()),
                "debit_count", String.valueOf(cards(user, "1").size()), "list", list));
    }

    /** Bank/setPush: turns the card's repayment reminder on or off and answers the new state. */
    public static Reply setPush(Call call, Map<String, Object> user) {
        Map<String, Object> card = card(user, null, call.param("bank_id"));
        if (card == null) {
            return Reply.error("1", "银行卡不存在");
        }
        card.put("is_notice", "1".equals(card.get("is_notice")) ? "0" : "1");
        return Reply.ok(Store.entry("is_notice", card.get("is_notice")),
                "1".equals(card.get("is_notice")) ? "已开启还款提醒" : "已关闭还款提醒");
    }

    /** Bank/editCreditCard: a new limit and, where chosen, new statement and repayment days. */
    public static Reply editCreditCard(Call call, Map<String, Object> user) {
        Map<String, Object> card = card(user, "2", call.param("bank_id"));
        if (card == null) {
            return Reply.error("1", "银行卡不存在");
        }
        String stateDate = empty(call.param("state_date")) ? (String) card.get("state_date") : call.param("state_date");
        String repayDate = empty(call.param("repay_date")) ? (String) card.get("repay_date") : call.param("repay_date");
        Reply refused = checkCredit(call.param("credit_line"), stateDate, repayDate);
        if (refused != null) {
            return refused;
        }
        card.putAll(Store.entry("credit_line", call.param("credit_line").trim(), "state_date", stateDate,
                "repay_date", repayDate));
        return Reply.ok(Store.entry(), "修改成功");
    }

    /** Bank/deleteCard: unbinds a card, unless it is the settlement card or a plan still runs on it. */
    public static Reply deleteCard(Call call, Map<String, Object> user) {
        Map<String, Object> card = card(user, null, call.param("bank_id"));
        if (card == null) {
            return Reply.error("1", "银行卡不存在");
        }
        if ("1".equals(card.get("settle"))) {
            return Reply.error("1", "结算卡不能解绑");
        }
        for (Map<String, Object> plan : MemberApi.records(user, "plans")) {
            if (card.get("bank_id").equals(plan.get("bank_id")) && !Arrays.asList("6", "8", "11").contains(plan.get("status"))) {
                return Reply.error("1", "该卡有未完成的还款计划，不能解绑");
            }
        }
        MemberApi.records(user, "cards").remove(card);
        return Reply.ok(Store.entry(), "解绑成功");
    }

    /**
     * BindCard/getChannel: the channels for the card number (type "2" credit, else debit) with
     * whether each is opened on it (is_bind "1"), waits for the user's check on that channel ("2")
     * or may be opened ("0"); bank_id is the user's card of that number, "0" for a new card.
     */
    public static Reply getChannel(Call call, Map<String, Object> user) {
        Map<String, Object> card = findByNumber(user, "2".equals(call.param("type")) ? "2" : "1", call.param("bank_card_no"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> channel : call.store.channels) {
            String isBind = card != null && channels(card).contains(channel.get("channel")) ? "1"
                    : needsCheck(user, channel) ? "2" : "0";
            BigDecimal rate = new BigDecimal((String) channel.get("collect_rate")).movePointRight(2).stripTrailingZeros();
            list.add(Store.entry("channel", channel.get("channel"), "channel_name", channel.get("channel_name"),
                    "channel_description", channel.get("channel_description"),
                    "rate_describe", rate.toPlainString() + "%+" + channel.get("collect_fixed_fee") + "元/笔",
                    "is_priority", channel.get("is_priority"), "is_bind", isBind, "is_new_bind", card == null ? "1" : "0",
                    "is_recommend", channel.get("is_recommend"), "is_send_code", channel.get("is_send_code"),
                    "is_collect_send_code", channel.get("is_collect_send_code"),
                    "is_reg_send_code", channel.get("is_reg_send_code")));
        }
        return Reply.ok(Store.entry("bank_id", card == null ? "0" : card.get("bank_id"), "channel_list", list));
    }

    /**
     * BindCard/addCreditCardSendVerifycode: an SMS order for opening a channel on the user's card
     * (bank_id), or on a new card (bank_id "0" with its details), the code sent to the card's mobile.
     */
    public static Reply addCreditCardSendVerifycode(Call call, Map<String, Object> user) {
        Map<String, Object> channel = channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        String cardNo = number(call.param("bank_card_no"));
        String mobile = call.param("bind_mobile");
        if (!"0".equals(call.param("bank_id"))) {
            Map<String, Object> card = card(user, "2", call.param("bank_id"));
            if (card == null) {
                return Reply.error("1", "银行卡不存在");
            }
            cardNo = (String) card.get("bank_card_full_no");
            mobile = (String) card.get("bind_mobile");
        } else {
            Reply refused = checkNewCredit(call, user);
            if (refused != null) {
                return refused;
            }
        }
        Map<String, Object> order = newOrder(call, user, "credit", (String) channel.get("channel"), cardNo, mobile);
        return Reply.ok(Store.entry("order_no", order.get("order_no")), "验证码已发送");
    }

    /**
     * BindCard/addCreditCard: opens the channel on the user's card (bank_id), or adds a new credit
     * card (bank_id "0", with its details) with the channel opened; the code of the SMS order when
     * the channel asks for one.
     */
    public static Reply addCreditCard(Call call, Map<String, Object> user) {
        Map<String, Object> channel = channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        Map<String, Object> card = null;
        if (!"0".equals(call.param("bank_id"))) {
            card = card(user, "2", call.param("bank_id"));
            if (card == null) {
                return Reply.error("1", "银行卡不存在");
            }
            if (channels(card).contains(channel.get("channel"))) {
                return Reply.error("1", "该通道已开通");
            }
        } else {
            Reply refused = checkNewCredit(call, user);
            if (refused != null) {
                return refused;
            }
        }
        if (needsCheck(user, channel)) {
            return Reply.error("1", "该通道需先进行认证校验");
        }
        String cardNo = card == null ? number(call.param("bank_card_no")) : (String) card.get("bank_card_full_no");
        if ("1".equals(channel.get("is_send_code"))) {
            Reply refused = checkOrder(call, user, "credit", (String) channel.get("channel"), cardNo, null);
            if (refused != null) {
                return refused;
            }
        }
        boolean added = card == null;
        if (added) {
            card = newCard(call.store, user, "2", call.param("bank_name"), cardNo, call.param("bind_mobile"));
            card.putAll(Store.entry("credit_line", call.param("credit_line").trim(), "state_date", call.param("state_date"),
                    "repay_date", call.param("repay_date"), "is_notice", "1"));
        }
        channels(card).add(channel.get("channel"));
        card.put("is_repay", "1");
        card.put("is_collect", "1");
        return Reply.ok(Store.entry("bank_id", card.get("bank_id"), "bank_name", card.get("bank_name"),
                "bank_card_no", card.get("bank_card_no"), "type", card.get("type")), added ? "添加成功" : "开通成功");
    }

    /** BindCard/nosRegSendVerifycode: an SMS order for the user's real-name check on a channel. */
    public static Reply nosRegSendVerifycode(Call call, Map<String, Object> user) {
        Map<String, Object> channel = channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        if (!"2".equals(user.get("certify_status"))) {
            return Reply.error("1", "请先完成实名认证");
        }
        if (!needsCheck(user, channel)) {
            return Reply.error("1", "该通道无需认证");
        }
        Map<String, Object> order = newOrder(call, user, "check", (String) channel.get("channel"), null,
                (String) user.get("bind_mobile"));
        return Reply.ok(Store.entry("order_no", order.get("order_no"), "return_yinpiao_info", order.get("return_yinpiao_info")),
                "验证码已发送");
    }

    /** BindCard/nosRegConfirm: the code of that order passes the user's check on the channel. */
    public static Reply nosRegConfirm(Call call, Map<String, Object> user) {
        Map<String, Object> channel = channel(call);
        if (channel == null) {
            return Reply.error("1", "请选择通道");
        }
        Reply refused = checkOrder(call, user, "check", (String) channel.get("channel"), null, null);
        if (refused != null) {
            return refused;
        }
        checkedChannels(user).add(channel.get("channel"));
        return Reply.ok(Store.entry(), "认证成功");
    }

    /** BindCard/addDebitCardSendVerifycode: an SMS order for a new debit card, sent to its mobile. */
    public static Reply addDebitCardSendVerifycode(Call call, Map<String, Object> user) {
        Reply refused = checkNewDebit(call, user);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> order = newOrder(call, user, "debit", call.param("channel"), number(call.param("bank_card_no")),
                call.param("bind_mobile"));
        return Reply.ok(Store.entry("order_no", order.get("order_no")), "验证码已发送");
    }

    /** BindCard/addDebitCard: a new debit card of the user's, with the code when the channel asks. */
    public static Reply addDebitCard(Call call, Map<String, Object> user) {
        Reply refused = checkNewDebit(call, user);
        if (refused == null && "1".equals(channel(call).get("is_send_code"))) {
            refused = checkOrder(call, user, "debit", call.param("channel"), number(call.param("bank_card_no")), null);
        }
        if (refused != null) {
            return refused;
        }
        Map<String, Object> card = newCard(call.store, user, "1", call.param("bank_name"), number(call.param("bank_card_no")),
                call.param("bind_mobile"));
        card.putAll(Store.entry("subbranch", call.param("subbranch"), "province_id", call.param("province_id"),
                "city_id", call.param("city_id"), "area_id", call.param("area_id")));
        return Reply.ok(Store.entry(), "添加成功");
    }

    /** A card of the user's with its logo, opened on no channel yet; credit fields left empty. */
    public static Map<String, Object> newCard(Store store, Map<String, Object> user, String type, String bankName, String cardNo,
                                       String mobile) {
        Object logo = store.url("/img/bank.png");
        for (Map<String, Object> bank : store.banks) {
            logo = bank.get("bank_name").equals(bankName) ? bank.get("bank_logo") : logo;
        }
        Map<String, Object> card = Store.entry("bank_id", store.nextId(), "bank_name", bankName,
                "account_name", user.get("real_name"), "bank_card_no", cardNo.substring(cardNo.length() - 4),
                "bank_card_full_no", cardNo, "credit_line", "", "state_date", "", "repay_date", "", "bind_mobile", mobile,
                "is_notice", "0", "is_repay", "0", "is_collect", "0", "bank_logo", logo, "type", type, "gathering_no", "",
                "channels", new ArrayList<Object>());
        MemberApi.records(user, "cards").add(card);
        return card;
    }

    /** The user's card of this type ("1", "2"; null = either) with this bank_id, or null. */
    static Map<String, Object> card(Map<String, Object> user, String type, String bankId) {
        for (Map<String, Object> card : MemberApi.records(user, "cards")) {
            if (card.get("bank_id").equals(bankId) && (type == null || type.equals(card.get("type")))) {
                return card;
            }
        }
        return null;
    }

    /** The user's card of this type with this number (spaces ignored), or null. */
    static Map<String, Object> findByNumber(Map<String, Object> user, String type, String cardNo) {
        for (Map<String, Object> card : cards(user, type)) {
            if (card.get("bank_card_full_no").equals(number(cardNo))) {
                return card;
            }
        }
        return null;
    }

    /**
     * An SMS order of a kind ("certify", "credit", "debit", "check") for a channel and card number:
     * order_no, return_yinpiao_info, the code sent to the mobile (store.codes under order_no).
     */
    static Map<String, Object> newOrder(Call call, Map<String, Object> user, String kind, String channel, String cardNo,
                                        String mobile) {
        Map<String, Object> order = Store.entry("order_no", call.store.nextId(), "kind", kind, "channel", channel,
                "bank_card_no", cardNo == null ? null : number(cardNo), "mobile", mobile,
                "return_yinpiao_info", UUID.randomUUID().toString().replace("-", ""));
        MemberApi.records(user, "sms_orders").add(order);
        call.store.sendCode((String) order.get("order_no"), mobile);
        return order;
    }

    /**
     * The refusal of the call's code, or null when it is the code of the user's latest SMS order
     * for this kind, channel, card number and (when given) mobile; the one the call names by
     * order_no or return_yinpiao_info when it names one.
     */
    static Reply checkOrder(Call call, Map<String, Object> user, String kind, String channel, String cardNo, String mobile) {
        Map<String, Object> found = null;
        for (Map<String, Object> order : MemberApi.records(user, "sms_orders")) {
            if (kind.equals(order.get("kind")) && (channel == null || channel.equals(order.get("channel")))
                    && (cardNo == null || number(cardNo).equals(order.get("bank_card_no")))
                    && (mobile == null || mobile.equals(order.get("mobile")))
                    && (call.param("order_no") == null || call.param("order_no").equals(order.get("order_no")))
                    && (call.param("return_yinpiao_info") == null
                    || call.param("return_yinpiao_info").equals(order.get("return_yinpiao_info")))) {
                found = order;
            }
        }
        if (empty(call.param("verify_code"))) {
            return Reply.error("1", "请输入验证码");
        }
        if (found == null) {
            return Reply.error("1", "请先获取验证码");
        }
        if (!call.store.checkCode((String) found.get("order_no"), call.param("verify_code").trim())) {
            return Reply.error("1", "验证码错误");
        }
        MemberApi.records(user, "sms_orders").remove(found);
        return null;
    }

    /** Luhn's check digit over a 16 to 19 digit card number. */
    static boolean luhn(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    /** The refusal of a new credit card's details, or null. */
    private static Reply checkNewCredit(Call call, Map<String, Object> user) {
        if (!"2".equals(user.get("certify_status"))) {
            return Reply.error("1", "请先完成实名认证");
        }
        if (!user.get("real_name").equals(call.param("account_name"))) {
            return Reply.error("1", "持卡人须与实名认证姓名一致");
        }
        if (!luhn(number(call.param("bank_card_no")))) {
            return Reply.error("1", "信用卡号有误");
        }
        if (findByNumber(user, "2", call.param("bank_card_no")) != null) {
            return Reply.error("1", "该卡已添加");
        }
        Reply refused = checkCredit(call.param("credit_line"), call.param("state_date"), call.param("repay_date"));
        if (refused != null) {
            return refused;
        }
        String validThru = call.param("valid_thru");
        Calendar now = Calendar.getInstance();
        if (validThru == null || !validThru.matches("(0[1-9]|1[0-2])\\d\\d")
                || Integer.parseInt(validThru.substring(2)) * 100 + Integer.parseInt(validThru.substring(0, 2))
                < now.get(Calendar.YEAR) % 100 * 100 + now.get(Calendar.MONTH) + 1) {
            return Reply.error("1", "有效期有误");
        }
        if (call.param("cvn2") == null || !call.param("cvn2").matches("\\d{3}")) {
            return Reply.error("1", "CVN2有误");
        }
        if (call.param("bind_mobile") == null || !call.param("bind_mobile").matches("1[3-9]\\d{9}")) {
            return Reply.error("1", "手机号有误");
        }
        return null;
    }

    /** The refusal of a credit limit and statement / repayment days (1-31, at least 3 apart), or null. */
    private static Reply checkCredit(String creditLine, String stateDate, String repayDate) {
        if (creditLine == null || !creditLine.trim().matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(creditLine.trim()).signum() <= 0) {
            return Reply.error("1", "请输入正确的信用额度");
        }
        if (stateDate == null || repayDate == null || !stateDate.matches("([1-9]|[12]\\d|3[01])")
                || !repayDate.matches("([1-9]|[12]\\d|3[01])")) {
            return Reply.error("1", "请选择账单日和还款日");
        }
        if (Math.abs(Integer.parseInt(stateDate) - Integer.parseInt(repayDate)) <= 2) {
            return Reply.error("1", "账单日与还款日至少相差3天");
        }
        return null;
    }

    /** The refusal of a new debit card's details and channel, or null. */
    private static Reply checkNewDebit(Call call, Map<String, Object> user) {
        if (!"2".equals(user.get("certify_status"))) {
            return Reply.error("1", "请先完成实名认证");
        }
        if (channel(call) == null) {
            return Reply.error("1", "请选择通道");
        }
        if (!luhn(number(call.param("bank_card_no")))) {
            return Reply.error("1", "储蓄卡号有误");
        }
        if (findByNumber(user, "1", call.param("bank_card_no")) != null) {
            return Reply.error("1", "该卡已添加");
        }
        if (empty(call.param("bank_name")) || empty(call.param("subbranch"))) {
            return Reply.error("1", "请完善银行卡信息");
        }
        if (call.param("bind_mobile") == null || !call.param("bind_mobile").matches("1[3-9]\\d{9}")) {
            return Reply.error("1", "手机号有误");
        }
        return null;
    }

    /** Whether the channel waits for the user's real-name check (BindCard/nosReg...) before opening. */
    private static boolean needsCheck(Map<String, Object> user, Map<String, Object> channel) {
        return ((Number) channel.get("is_reg_send_code")).intValue() == 1 && !checkedChannels(user).contains(channel.get("channel"));
    }

    /** The channels the user passed the real-name check on. */
    @SuppressWarnings("unchecked")
    private static List<Object> checkedChannels(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("checked_channels", k -> new ArrayList<Object>());
    }

    /** The channels opened on the card. */
    @SuppressWarnings("unchecked")
    private static List<Object> channels(Map<String, Object> card) {
        return (List<Object>) card.computeIfAbsent("channels", k -> new ArrayList<Object>());
    }

    /** The channel of the call's "channel", or null. */
    static Map<String, Object> channel(Call call) {
        for (Map<String, Object> channel : call.store.channels) {
            if (channel.get("channel").equals(call.param("channel"))) {
                return channel;
            }
        }
        return null;
    }

    /** The user's cards of a type ("1" debit, "2" credit), in the order added. */
    static List<Map<String, Object>> cards(Map<String, Object> user, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : MemberApi.records(user, "cards")) {
            if (card.get("type").equals(type)) {
                list.add(card);
            }
        }
        return list;
    }

    /** A card number without its spaces ("" for none). */
    private static String number(String cardNo) {
        return cardNo == null ? "" : cardNo.replace(" ", "");
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
