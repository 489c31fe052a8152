package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.GsonUitl;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/** The host's part for tests and the launcher: the stand-in backend, the main looper, the screen. */
public final class TestHost {
    private static StubServer server;

    /**
     * Starts the server on first use and points the app's two settings at it. Call it once the
     * test's Application exists (in @Before); it also drops a session an earlier test left.
     */
    public static synchronized StubServer connect() {
        retrofitOnAndroid();
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        HttpUrlTool.initServiceUrl(server.getBaseUrl());
        Hawk.put("HAWK_KEY_LENDER_URL", server.getLenderUrl());
        UserSessionHolder.getHolder().cleanSession();
        UserManager.getManager().clearUserInfo();
        return server;
    }

    /**
     * Retrofit picks its platform once, by java.vm.name: only on "Dalvik" does it hand its
     * callbacks to the main thread, as on a device. Robolectric runs on a JVM, so Retrofit is made
     * to pick its Android platform here, before the loans module (RetrofitFactory) builds its
     * client; without this the lender's answers would reach the screens on OkHttp's threads.
     */
    public static void retrofitOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static int mobiles;

    /**
     * A user of the stand-in server, new to this test (its own mobile), logged in on the app as
     * LoginActivity leaves it: the session and key, and the user's record.
     */
    public static Map<String, Object> loginAsNewUser() {
        Store store = connect().getStore();
        Map<String, Object> user;
        Store.Session session;
        synchronized (store) {
            user = store.addUser(String.format("1390000%04d", ++mobiles), "abc123", null);
            session = store.login((String) user.get("mobile"));
        }
        UserSessionHolder.getHolder().setSession(session.token, false, session.key);
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return user;
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s: network answers arrive as
     * posts, and layout passes as frames, which need the looper's clock to move.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the user sees on the activity's screen (shown and on screen), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
