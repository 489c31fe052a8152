package com.bank.klxy.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.TestHost;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.GsonUitl;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.Call;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Store;

/** The plan tests' data: a certified user with credit cards, plans made through the server's own endpoints. */
@SuppressWarnings("unchecked")
public final class PlanFixtures {

    /** A new user, logged in and certified (as the certification job leaves the user record). */
    public static Map<String, Object> certifiedUser() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        synchronized (store()) {
            user.put("real_name", "张三");
            user.put("certify_status", "2");
        }
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return user;
    }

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
        synchronized (store()) {
            ((List<Map<String, Object>>) user.computeIfAbsent("cards", k -> new java.util.ArrayList<>())).add(card);
        }
        return card;
    }

    /** The answer of one of the server's endpoints, called for the logged-in user (key, value pairs). */
    public static Reply serve(java.util.function.Function<Call, Reply> endpoint, Object... params) {
        Map<String, Object> data = Store.entry(params);
        data.put("token", UserSessionHolder.getHolder().getSession());
        synchronized (store()) {
            return endpoint.apply(new Call("", new java.util.HashMap<>(), data, store()));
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
            for (Map<String, Object> plan : (List<Map<String, Object>>) user.getOrDefault("plans", new java.util.ArrayList<>())) {
                if (plan.get("plan_no").equals(planNo)) {
                    return plan;
                }
            }
        }
        return null;
    }

    /** Waits for the next activity started, which must be of this type. */
    public static Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        TestHost.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The first shown view under root whose text is this. */
    public static TextView withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Store store;

    /** TestHost.connect() for a plan test (in @Before); the server's store. */
    public static Store connect() {
        return store = TestHost.connect().getStore();
    }

    private static Store store() {
        return store;
    }
}
