/*
 * Drives the promotion screens with Robolectric against the store held by the Screens rule, and
 * checks what they show against that store's data. The first test goes from tab 2 of the main
 * screen into the poster grid and opens the first poster's details. There it copies the text, and
 * it expects a picture to be saved only after storage permission is granted, counting files in the
 * camera folder before and after. The other tests check that a material with no pictures opens no
 * details screen, and that an unknown poster URL leaves the picture count unchanged with no popup.
 * The last checks that the Mine tab's QR popup shows the masked mobile and the invitation link.
 */
package com.bank.klxy.activity.popularize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Promotion posters: the poster list, a poster with the user's code saved and shared, the QR popup. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPosterTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own rule, and with it
     * the store that the screens load and the assertions read back.
     */
    @Rule
    public final Screens screens = new Screens();

    /**
     * Counts the entries in DCIM/Camera under external storage. File.list() returns null when the
     * folder does not exist yet, and that is counted as zero, so the before-and-after comparison
     * also works on empty storage.
     */
    private static int savedPictures() {
        String[] names = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").list();
        return names == null ? 0 : names.length;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPosterIsSavedWithTheUsersCodeAndOfferedForSharing() {
        TestHost.certifiedUser();
        MainActivity main = screens.startMainOnTab(2);
        main.findViewById(R.id.view_pager).findViewById(R.id.rl_promotion_poster).performClick();
        PromotionPosterActivity posters = screens.startNext(PromotionPosterActivity.class);
        RecyclerView grid = posters.findViewById(R.id.rv);
        // First waits until the adapter holds the four posters the test expects, then until row 0
        // is laid out, because findViewHolderForAdapterPosition returns null before layout.
        TestHost.waitFor(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 4);
        TestHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Entry 0 of the store's wechats list is taken as the poster at grid position 0. The click
        // must pass that entry's first image URL to the details screen as the images extra.
        Map<String, Object> newest = screens.store.wechats.get(0);
        String poster = (String) ((List<Map<String, Object>>) newest.get("images")).get(0).get("image_url");
        Intent intent = Screens.next(PromotionPosterDetailsActivity.class);
        assertEquals(poster, intent.getStringExtra("images"));
        PromotionPosterDetailsActivity details = screens.start(PromotionPosterDetailsActivity.class, intent);
        assertEquals(newest.get("content"), ((TextView) details.findViewById(R.id.tv_content)).getText().toString());
        details.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(newest.get("content"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The count is taken just before saving, so the later assertions compare with it rather
        // than with an absolute number of files.
        int saved = savedPictures();
        details.findViewById(R.id.tv_save).performClick();
        // nothing is saved before the user allows storage
        TestHost.waitFor(() -> shadowOf(details).getLastRequestedPermission() != null);
        assertEquals(saved, savedPictures());
        // Robolectric does not answer a permission request by itself. The test grants the
        // permission on the shadow application and then calls onRequestPermissionsResult with the
        // request code and permissions the activity asked for, passing a results array of two
        // GRANTED entries.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode,
                shadowOf(details).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The test takes the popup that appears after the grant as the share popup and checks the
        // picture count only after it shows, so that the save has run by then.
        PopupWindow share = Screens.popupAfter(null);
        assertEquals(saved + 1, savedPictures());
        // the share stand-in reaches no WeChat: nothing is shared, no success is shown
        share.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        assertFalse(share.isShowing());
        assertFalse(ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void aMaterialWithoutPictureOpensNoPoster() {
        TestHost.certifiedUser();
        // Builds a material whose images list is empty and inserts it at index 0, so that it
        // becomes the first grid row.
        Map<String, Object> textOnly = Store.entry("article_id", "300", "content", "纯文案", "create_time", "2018-12-20 10:30",
                "see_num", "0", "images", new ArrayList<>());
        screens.store.wechats.add(0, textOnly);
        // The entry is removed in finally, so it does not stay in the store even if an assertion
        // fails.
        try {
            PromotionPosterActivity posters = screens.start(PromotionPosterActivity.class, null);
            RecyclerView grid = posters.findViewById(R.id.rv);
            TestHost.waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Tapping the row without a picture must start no activity at all.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            screens.store.wechats.remove(textOnly);
        }
    }

    @Test
    public void aPosterTheServerDoesNotKnowIsNeitherSavedNorShared() {
        TestHost.certifiedUser();
        // Opens the details screen directly with a URL built by the store's url() for a path the
        // test treats as unknown to the poster service, plus some content text.
        PromotionPosterDetailsActivity details = screens.start(PromotionPosterDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PromotionPosterDetailsActivity.class)
                        .putExtra("images", screens.store.url("/img/banner1.png")).putExtra("content", "文案"));
        int saved = savedPictures();
        details.findViewById(R.id.tv_save).performClick();
        // Waits until the latest dialog is no longer showing. After that no share popup may have
        // appeared and the picture count must be unchanged.
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(saved, savedPictures());
    }

    @Test
    public void mineQrCodePopupShowsTheUsersInvitationLink() {
        Map<String, Object> user = TestHost.certifiedUser();
        MainActivity main = screens.startMainOnTab(3);
        main.findViewById(R.id.view_pager).findViewById(R.id.rl_code).performClick();
        View popup = Screens.popupAfter(null).getContentView();
        String mobile = (String) user.get("mobile");
        // The mobile shown keeps the first three digits, then four asterisks, then everything from
        // index 7 on. For 13800138000 that gives 138****8000.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
                ((TextView) popup.findViewById(R.id.tv_phone_number)).getText().toString());
        // TestHost.qrText reads the QR image, and the text it returns must be the configured
        // share_url with the user's share_code appended.
        assertEquals(screens.store.config.get("share_url") + (String) user.get("share_code"),
                TestHost.qrText((ImageView) popup.findViewById(R.id.iv_qr_code)));
    }
}
