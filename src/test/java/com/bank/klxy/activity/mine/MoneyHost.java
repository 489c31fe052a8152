package com.bank.klxy.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.bank.klxy.TestHost;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;
import com.lzy.okgo.OkGo;
import com.pixplicity.easyprefs.library.Prefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.Json;
import stubserver.Store;

/** Test support of the money screens: a certified user with cards, screens started and destroyed, taps. */
public final class MoneyHost {
    private final List<ActivityController<?>> started = new ArrayList<>();
    public final Store store = TestHost.connect().getStore();

    public MoneyHost() {
        // not the first start: MainActivity goes without the guide
        Prefs.putBoolean("isLoadAnimaStart", true);
    }

    /** A new user, logged in, certified (as identity certification leaves it), with this balance. */
    public Map<String, Object> certifiedUser(String amount) {
        Map<String, Object> user = TestHost.loginAsNewUser();
        synchronized (store) {
            user.put("real_name", "张三");
            user.put("certify_status", "2");
            user.put("amount", amount);
        }
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return user;
    }

    /**
     * A card of the user, as the add-card screens leave it: type "1" debit, "2" credit; with the
     * quick channel ("1") opened on it or none.
     */
    public Map<String, Object> addCard(Map<String, Object> user, String type, String bankName, String fullNo, boolean opened) {
        Map<String, Object> card = Store.entry("bank_id", "9" + fullNo.substring(fullNo.length() - 6), "bank_name", bankName,
                "account_name", "张三", "bank_card_no", fullNo.substring(fullNo.length() - 4), "bank_card_full_no", fullNo,
                "credit_line", "20000", "state_date", "5", "repay_date", "25", "bind_mobile", user.get("mobile"),
                "is_notice", "1", "is_repay", opened ? "1" : "0", "is_collect", opened ? "1" : "0",
                "bank_logo", store.url("/img/bank.png"), "type", type, "gathering_no", "",
                "channels", new ArrayList<>(opened ? List.of("1") : List.of()));
        records(user, "cards").add(card);
        return card;
    }

    /** One of the user's record lists on the server ("cards", "collects", "withdraws", "flows"). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> records(Map<String, Object> user, String name) {
        synchronized (store) {
            return (List<Map<String, Object>>) user.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
        }
    }

    /** Starts the screen and waits for what it loads. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** Starts the screen the last one opened (once the answers it waited for are in), which must be of this type. */
    public <T extends Activity> T startNext(Class<T> type) {
        Intent[] next = {null};
        TestHost.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + ", but " + next[0]);
        }
        return start(type, next[0]);
    }

    /**
     * Destroys the screens started, so they leave EventBus; first lets the answers still on their
     * way arrive (they would otherwise reach these screens during the next test).
     */
    public void tearDown() {
        settle();
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until every request sent has had its answer, and what the answers started too: no
     * request running or waiting, twice in a row (a request just handed to a thread shows in
     * neither count for a moment).
     */
    public static void settle() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) OkGo.getInstance().getExecutor();
        int[] quiet = {0};
        TestHost.waitFor(() -> {
            boolean idle = requests.getActiveCount() == 0 && requests.getTaskCount() == requests.getCompletedTaskCount()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 2;
        });
    }

    /** The texts of the shown text views under this view, in layout order (also off screen). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A click, then what it posted (Butter Knife lets the next click through only after that). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window the click opens (once its answer from the server is in). */
    public static View popupOf(View clicked) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(clicked);
        TestHost.waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest != before && latest.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A tap on the list's row at this position (the lists take taps through RecyclerItemClickListener). */
    public static void tap(RecyclerView list, int position) {
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
