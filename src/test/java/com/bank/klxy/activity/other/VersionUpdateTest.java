/*
 * Checks the version prompt that MainActivity shows after asking the server, whose answer comes
 * from the store's version map. popupAfterStart tells a new popup from an old one by comparing the
 * latest popup window before and after the start. Tests set version_name to "2" for a newer
 * version, while version_code holds the displayed version text. tearDown puts back the values the
 * tests change, so later tests see the version entry as before.
 */
package com.bank.klxy.activity.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stubserver.Assets;

/** Version update: MainActivity asks System/versionCheck; a newer version offers the update. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Rule
    public final Screens screens = new Screens();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Map<String, Object> version;

    @Before
    public void setUp() {
        // This is the store's own map, so each put changes the server's answer.
        version = screens.store.version;
    }

    @After
    public void tearDown() {
        version.put("version_name", "1");
        version.put("version_code", "1.0.0");
        version.put("forced_update", "1");
    }

    /** The popup MainActivity shows once it has the server's version answer, or null. */
    private PopupWindow popupAfterStart() {
        PopupWindow before = app.getLatestPopupWindow();
        screens.startMainOnTab(0);
        // The check compares references: if no popup was shown since before the start, the latest
        // one is unchanged and null is returned.
        return app.getLatestPopupWindow() == before ? null : app.getLatestPopupWindow();
    }

    @Test
    public void newerVersionIsDownloadedInTheAppAndHandedToTheInstaller() throws Exception {
        version.put("version_name", "2");
        version.put("version_code", "1.1.0");
        PopupWindow popup = popupAfterStart();
        assertTrue(popup.isShowing());
        assertEquals("发现新版本1.1.0", text(popup, R.id.tv_version_name));
        assertEquals("修复已知问题。", text(popup, R.id.tv_upgrade_content));

        // no app store on this device: the update button falls back to the download screen
        app.checkActivities(true);
        popup.getContentView().findViewById(R.id.btn_upgrade).performClick();
        app.checkActivities(false);
        assertEquals("打开应用商店失败", ShadowToast.getTextOfLatestToast());
        Intent download = Screens.next(DownloadActivity.class);
        assertEquals(version.get("download_url"), download.getStringExtra("urlDownload"));

        // as on a device, the public Download folder lies in the external storage (the installer's
        // file provider shares files from there)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        screens.start(DownloadActivity.class, download);
        // The download runs in the background, so the test waits until an activity start has been
        // queued.
        TestHost.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent install = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("下载完成!", ShadowToast.getTextOfLatestToast());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ykwy.apk");
        // The saved file name differs from the asset's name, but its bytes must equal the served
        // asset.
        assertArrayEquals(Assets.apk("klxy.apk"), Files.readAllBytes(apk.toPath()));
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void onlyANewerVersionPromptsAndAForcedOneCannotBeDismissed() {
        // With the version left as restored, no newer version exists, so no popup appears.
        assertNull(popupAfterStart());

        version.put("version_name", "2");
        // A forced_update of "2" hides the dismiss button. The restored "1" leaves it shown.
        version.put("forced_update", "2");
        PopupWindow popup = popupAfterStart();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.btn_dismiss).getVisibility());
    }
}
