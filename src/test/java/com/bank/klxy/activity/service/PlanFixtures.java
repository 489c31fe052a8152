package com.bank.klxy.activity.service;

import com.bank.klxy.TestHost;
import com.bank.klxy.net.UserSessionHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Reply;
import stubserver.Store;

/** The plan tests' data: credit cards of a certified user, plans made through the server's own endpoints. */
@SuppressWarnings("unchecked")
public final class PlanFixtures {

    /**
     * A credit card in the user's records, as the add-card job stores it, with a credit line of
     * 20000, opened on channel "1" (the preselected one). Its bill day is today and its repay day yesterday (the 1st: 1 and 28), so the plan
     * screen offers days from tomorrow on, whatever today is.
     */
    public static Map<String, Object> creditCard(Map<String, Object> user, String bankName, String last4) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Map<String, Object> card = Store.entry("bank_id", user.get("mobile") + last4, "bank_name", bankName,
                "account_name", user.get("real_name"), "bank_card_no", last4, "bank_card_full_no", "622588000000" + last4,
                "credit_line", "20000", "state_date", String.valueOf(today), "repay_date", String.valueOf(today == 1 ? 28 : today - 1),
                "bind_mobile", user.get("mobile"), "is_notice", "1", "is_repay", "1", "is_collect", "0",
                "bank_logo", store().url("/img/bank_" + last4 + ".png"), "type", "2", "gathering_no", "",
                "channels", new java.util.ArrayList<>(java.util.Arrays.asList("1")));
        TestHost.records(user, "cards").add(card);
        return card;
    }

    /** The answer of one of the server's endpoints, called for the logged-in user (key, value pairs). */
    public static Reply serve(java.util.function.BiFunction<Call, Map<String, Object>, Reply> endpoint, Object... params) {
        Map<String, Object> data = Store.entry(params);
        data.put("token", UserSessionHolder.getHolder().getSession());
        synchronized (store()) {
            Call call = new Call("", new java.util.HashMap<>(), data, store());
            return endpoint.apply(call, store().users.get(call.session.mobile));
        }
    }

    /** The days from tomorrow on as the plan screen sends them (yyyyMMdd), as a JSON array. */
    public static String days(int count) {
        StringBuilder json = new StringBuilder("[");
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            json.append(i == 0 ? "\"" : ",\"").append(new SimpleDateFormat("yyyyMMdd").format(day.getTime())).append('"');
        }
        return json.append(']').toString();
    }

    /** The user's plan of this number in the server's records; null when there is none. */
    public static Map<String, Object> plan(Map<String, Object> user, Object planNo) {
        synchronized (store()) {
            for (Map<String, Object> plan : TestHost.records(user, "plans")) {
                if (plan.get("plan_no").equals(planNo)) {
                    return plan;
                }
            }
        }
        return null;
    }

    private static Store store() {
        return TestHost.store();
    }
}
