package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.qqtheme.framework.picker.WheelViewRegionId;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.CardApi;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Test support for the certification and card screens: users and cards in the stand-in server's
 * store, the screens a test starts (destroyed by finish()), and the taps on lists, dialogs and
 * pickers.
 */
public final class CardsHost {
    /** A valid resident ID number (check character X). */
    public static final String ID_CARD = "11010519491231002X";
    /** The settlement debit card of certified users (Luhn-valid). */
    public static final String DEBIT_NO = "6222021000000000017";

    private final List<ActivityController<?>> started = new ArrayList<>();
    public final StubServer server;
    public final Map<String, Object> user;

    /** A fresh logged-in user (see TestHost.loginAsNewUser), not certified. */
    public CardsHost() {
        // the region picker reads its file on the calling thread; its result still arrives as a post
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = TestHost.connect();
        user = TestHost.loginAsNewUser();
    }

    public Store store() {
        return server.getStore();
    }

    /** Makes the user certified as the review leaves one: name, ID and the settlement debit card. */
    public CardsHost certified(String realName) {
        synchronized (store()) {
            user.putAll(Store.entry("real_name", realName, "id_card", ID_CARD, "bank_name", "工商银行",
                    "bank_card_no", DEBIT_NO, "bind_mobile", user.get("mobile"), "subbranch", "北京分行",
                    "certify_status", "2"));
            CardApi.newCard(store(), user, "1", "工商银行", DEBIT_NO, (String) user.get("mobile")).put("settle", "1");
        }
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return this;
    }

    /** Lets the time the review of the user's certification takes pass. */
    public void reviewDue() {
        synchronized (store()) {
            user.put("certify_review_at", 0L);
        }
    }

    /** A credit card of the user's, opened on channel "1" (as BindCard/addCreditCard leaves it). */
    public Map<String, Object> creditCard(String bankName, String cardNo, String stateDate, String repayDate) {
        synchronized (store()) {
            Map<String, Object> card = CardApi.newCard(store(), user, "2", bankName, cardNo, "13800138000");
            card.putAll(Store.entry("credit_line", "20000", "state_date", stateDate, "repay_date", repayDate,
                    "is_notice", "1", "is_repay", "1", "is_collect", "1"));
            ((List<Object>) card.get("channels")).add("1");
            return card;
        }
    }

    /** The code the server's SMS gateway sent for this order number. */
    public String code(String orderNo) {
        synchronized (store()) {
            return store().codes.get(orderNo);
        }
    }

    /** The code the server's SMS gateway sent for the user's latest SMS order. */
    public String lastCode() {
        synchronized (store()) {
            List<Map<String, Object>> orders = (List<Map<String, Object>>) user.get("sms_orders");
            return store().codes.get(orders.get(orders.size() - 1).get("order_no"));
        }
    }

    /** The user's cards in the server's store. */
    public List<Map<String, Object>> cards() {
        synchronized (store()) {
            return new ArrayList<>((List<Map<String, Object>>) user.getOrDefault("cards", new ArrayList<>()));
        }
    }

    /** Starts the screen (to be destroyed by finish()) and runs its first requests. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the screen the app asked for last, checking it is of this type. */
    public <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    /** The screen started last. */
    public Activity lastStarted() {
        return started.get(started.size() - 1).get();
    }

    /** Destroys the screens started, so they leave EventBus. */
    public void finish() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and runs what the tap posted (Butter Knife takes one tap per looper turn). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row of the list that shows this text (the tappable view around it), once shown. */
    public static void tapRow(View list, String text) {
        TestHost.waitFor(() -> find(list, text) != null);
        View row = find(list, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog's view showing exactly this text, or null. */
    public static TextView dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** Taps the latest dialog's button with this text. */
    public static void tapDialog(String text) {
        TestHost.waitFor(() -> dialogText(text) != null);
        dialogText(text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens a picker, turns its wheels to these items and confirms. */
    public static void pick(View opener, int... items) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<WheelViewRegionId> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        tapDialog("确定");
    }

    private static void collect(View view, List<WheelViewRegionId> out) {
        if (view instanceof WheelViewRegionId) {
            out.add((WheelViewRegionId) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
