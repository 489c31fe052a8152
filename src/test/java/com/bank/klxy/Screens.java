package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.UserSessionHolder;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.WheelViewRegionId;
import stubserver.Store;

/**
 * A test's screens, as a rule: connects the app to the stand-in server before the test, starts
 * screens as the app would, and after the test lets every answer still on its way arrive before
 * it destroys them (so they leave EventBus, and no answer reaches the next test's screens);
 * with the taps and reads on screens, lists, popups and dialogs.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();
    /** The stand-in server's data. */
    public Store store;

    @Override
    protected void before() {
        store = TestHost.connect().getStore();
        // the region picker reads its file in an AsyncTask: on the calling thread, its result as a post
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Override
    protected void after() {
        try {
            TestHost.settle();
        } finally {
            destroy(started);
        }
        UserSessionHolder.getHolder().cleanSession();
        UserManager.getManager().clearUserInfo();
    }

    private static void destroy(List<ActivityController<?>> controllers) {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Butter Knife lets clicks through again by a post
        idle();
    }

    /**
     * Starts the screen and waits for what it loads; screens that finished meanwhile are
     * destroyed first, as Android does (once their answers are in).
     */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return controller(type, intent).get();
    }

    /** start(type, intent), for tests that take the screen through its lifecycle themselves. */
    public <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        List<ActivityController<?>> finished = new ArrayList<>();
        for (ActivityController<?> controller : started) {
            if (controller.get().isFinishing()) {
                finished.add(controller);
            }
        }
        if (!finished.isEmpty()) {
            TestHost.settle();
            destroy(finished);
            started.removeAll(finished);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        TestHost.settle();
        return controller;
    }

    /** MainActivity as it starts after the first time (no guide), with this tab tapped. */
    public MainActivity startMainOnTab(int tab) {
        Prefs.putBoolean("isLoadAnimaStart", true);
        MainActivity main = start(MainActivity.class, null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(tab).performClick();
        TestHost.settle();
        return main;
    }

    /** Starts the screen the app asks for next (once it has), which must be of this type. */
    public <T extends Activity> T startNext(Class<T> type) {
        return start(type, next(type));
    }

    /** The screen started last. */
    public Activity lastStarted() {
        return started.get(started.size() - 1).get();
    }

    /** The intent the app starts next (once it has), which must be for this screen. */
    public static Intent next(Class<? extends Activity> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        try {
            TestHost.waitFor(() -> app.peekNextStartedActivity() != null
                    && type.getName().equals(app.peekNextStartedActivity().getComponent().getClassName()));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + app.peekNextStartedActivity());
        }
        return app.getNextStartedActivity();
    }

    /** Taps the view, then lets the main looper run (Butter Knife re-arms its clicks by a post). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the shown text, once shown: its list row if it is in a ListView, else the nearest
     * view around it that takes taps.
     */
    public static void tap(View root, String text) {
        View view = TestHost.waitForText(root, text);
        while (!(view.getParent() instanceof ListView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            idle();
        } else {
            click(view);
        }
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** A touch on the list's row at this position (lists that take taps through RecyclerItemClickListener). */
    public static void tap(RecyclerView list, int position) {
        TestHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup window shown last, waiting for one shown after the one given (null: any). */
    public static PopupWindow popupAfter(PopupWindow before) {
        TestHost.waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest != before && latest.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup window the tap on this view opens (once its answer is in). */
    public static View popupOf(View clicked) {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(clicked);
        return popupAfter(before).getContentView();
    }

    /**
     * The dialog on screen that shows exactly this text (the last shown that does: another, such
     * as the home tab's ad, may have opened since), or null.
     */
    private static Dialog shownDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && TestHost.find(dialogs.get(i).getWindow().getDecorView(), text) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The view showing exactly this text in a dialog on screen, or null. */
    public static TextView dialogText(String text) {
        Dialog dialog = shownDialog(text);
        return dialog == null ? null : TestHost.find(dialog.getWindow().getDecorView(), text);
    }

    /** The dialog on screen that shows this text, once one does. */
    public static Dialog dialogWith(String text) {
        TestHost.waitFor(() -> shownDialog(text) != null);
        return shownDialog(text);
    }

    /** Taps the view with this text in a dialog on screen, once there is one. */
    public static void tapDialog(String text) {
        click(TestHost.find(dialogWith(text).getWindow().getDecorView(), text));
    }

    /** Taps the view that opens a picker, turns its wheels to these items and confirms. */
    public static void pick(View opener, int... items) {
        List<WheelViewRegionId> wheels = wheels(opener);
        for (int i = 0; i < items.length; i++) {
            wheels.get(i).setCurrentItem(items[i]);
        }
        confirmPicker();
    }

    /** The wheels of the picker the tap on this view opens. */
    public static List<WheelViewRegionId> wheels(View opener) {
        click(opener);
        List<WheelViewRegionId> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    /** Taps 确定 on the picker shown last. */
    public static void confirmPicker() {
        click(TestHost.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static void collectWheels(View view, List<WheelViewRegionId> out) {
        if (view instanceof WheelViewRegionId) {
            out.add((WheelViewRegionId) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
