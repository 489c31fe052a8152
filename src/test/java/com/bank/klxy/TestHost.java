package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.ApiManager;
import com.bank.klxy.util.common.GsonUitl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.welvonex.framework.net.http.RetrofitFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

/**
 * The host's part for tests and the launcher: the stand-in backend and its users, the main
 * looper and the requests in flight, and what the screens show.
 */
public final class TestHost {
    private static StubServer server;

    /**
     * Starts the server on first use and points the app's two settings at it. Call it once the
     * test's Application exists (Screens does, before each test); it also drops a session an
     * earlier test left.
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

    /** The stand-in server's data (once connected). */
    public static Store store() {
        return server.getStore();
    }

    private static int mobiles;
    private static int invitees;

    /**
     * A user of the stand-in server, new to this test (its own mobile), logged in on the app as
     * LoginActivity leaves it: the session and key, and the user's record, with these fields
     * (key, value pairs) set on it.
     */
    public static Map<String, Object> loginAsNewUser(Object... fields) {
        Store store = connect().getStore();
        Map<String, Object> user;
        Store.Session session;
        synchronized (store) {
            user = store.addUser(String.format("1390000%04d", ++mobiles), "abc123", null);
            user.putAll(Store.entry(fields));
            session = store.login((String) user.get("mobile"));
        }
        UserSessionHolder.getHolder().setSession(session.token, false, session.key);
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return user;
    }

    /** A new user, logged in, certified as the review leaves one (张三), with these fields too. */
    public static Map<String, Object> certifiedUser(Object... fields) {
        return loginAsNewUser(Stream.concat(Stream.of("real_name", "张三", "certify_status", "2"), Arrays.stream(fields)).toArray());
    }

    /** A new user on the server (not logged in) who registered with the inviter's mobile. */
    public static Map<String, Object> invitee(Map<String, Object> inviter) {
        synchronized (store()) {
            return store().addUser(String.format("1377%07d", ++invitees), "abc123", (String) inviter.get("mobile"));
        }
    }

    /** One of the user's record lists on the server ("cards", "plans", "flows", "messages"...). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> records(Map<String, Object> user, String name) {
        synchronized (store()) {
            return (List<Map<String, Object>>) user.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
        }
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

    /**
     * Waits until every request sent has had its answer, and what the answers started too: no
     * request running or waiting (the app's OkGo requests, the lender's Retrofit calls, picture
     * uploads) and the main looper idle, twice in a row (a request just handed to a thread shows
     * in no count for a moment).
     */
    public static void settle() {
        ThreadPoolExecutor requests = (ThreadPoolExecutor) OkGo.getInstance().getExecutor();
        OkHttpClient lender = client(RetrofitFactory.class, "httpClient");
        OkHttpClient uploads = client(ApiManager.class, "client");
        int[] quiet = {0};
        waitFor(() -> {
            boolean idle = requests.getActiveCount() == 0 && requests.getTaskCount() == requests.getCompletedTaskCount()
                    && lender.dispatcher().runningCallsCount() + lender.dispatcher().queuedCallsCount() == 0
                    && uploads.dispatcher().runningCallsCount() + uploads.dispatcher().queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] >= 2;
        });
    }

    private static OkHttpClient client(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the action with no active network, as the app's requests see it, then restores it. */
    public static void offline(Runnable action) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            action.run();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    /** The texts the user sees on the activity's screen (shown and on screen), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), true, texts);
        return texts;
    }

    /** The texts of the shown text views under this view, in layout order (also off screen). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, false, texts);
        return texts;
    }

    private static void collect(View view, boolean onScreen, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), onScreen, texts);
        }
    }

    /** The first view of this type in the tree, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text view under root whose text is exactly this (also off screen), or null. */
    public static TextView find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** find(root, text), once it is shown (waiting up to 10 s). */
    public static TextView waitForText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    /** The row (RecyclerView item) that shows the text, once shown. */
    public static View row(View root, String text) {
        View view = waitForText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text of the QR code the image view shows, once it shows one. */
    public static String qrText(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }
}
