package com.bank.klxy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;

/**
 * Test support of the home, content and promotion screens (a JUnit rule, the Screens rule with
 * more): the server's store, users and their records on the server, shown texts and list rows,
 * popups and QR codes.
 */
public class PromoteHost extends Screens {
    public Store store;

    @Override
    protected void before() {
        super.before();
        store = TestHost.connect().getStore();
    }

    /** A new user, logged in; certified (as identity certification leaves the user) if so asked. */
    public Map<String, Object> user(boolean certified) {
        Map<String, Object> user = TestHost.loginAsNewUser();
        if (certified) {
            synchronized (store) {
                user.put("real_name", "张三");
                user.put("certify_status", "2");
            }
            UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        }
        return user;
    }

    /**
     * The shown TextView with this text in the tree (also one the user has to scroll to), or
     * null; waits for it up to 10 s when asked.
     */
    public static TextView text(View root, String text, boolean wait) {
        if (wait) {
            TestHost.waitFor(() -> text(root, text, false) != null);
        }
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row (list item) of the shown text, waiting for it. */
    public static View row(View root, String text) {
        View view = text(root, text, true);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The popup window shown last, waiting for one shown after the one given (null: any). */
    public static PopupWindow popupAfter(PopupWindow before) {
        TestHost.waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest != null && latest != before && latest.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The text of the QR code the image view shows, once it shows one. */
    public static String qrText(ImageView view) {
        TestHost.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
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

    private static int invitees;

    /** A new user on the server (not logged in) who registered with the inviter's mobile. */
    public Map<String, Object> invitee(Map<String, Object> inviter) {
        synchronized (store) {
            return store.addUser(String.format("1377%07d", ++invitees), "abc123", (String) inviter.get("mobile"));
        }
    }

    /** One of the user's record lists on the server ("messages", "plans", "flows"). */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> records(Map<String, Object> user, String name) {
        synchronized (store) {
            return (List<Map<String, Object>>) user.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
        }
    }
}
