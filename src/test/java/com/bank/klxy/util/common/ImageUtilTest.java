/*
 * Opens ShareCodeActivity with a saved share_url and share code, grants storage, taps save, and
 * expects a success toast and exactly one JPEG in DCIM/Camera on external storage.
 */
package com.bank.klxy.util.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.popularize.ShareCodeActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilTest {
    @Rule
    public final Screens screens = new Screens();

    /** "Save" on the promotion code screen writes the card as a JPEG into DCIM/Camera. */
    @Test
    public void savedShareCardIsAJpegInTheCameraFolder() throws Exception {
        XKSharePrefs.setSting("config", "{\"share_url\":\"http://127.0.0.1/reg?code=\"}");
        UserManager.getManager().setUserInfo(GsonUitl.fromJson("{\"share_code\":\"AB12\"}", UserInfoEntity.class));
        ShareCodeActivity code = screens.start(ShareCodeActivity.class, null);

        // the user has allowed storage
        shadowOf(code.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        code.findViewById(R.id.btn_save).performClick();
        // lets Butter Knife take clicks again for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // listFiles returns null if the folder was never created, and the next line then throws a
        // NullPointerException.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one file is expected, so the folder must be empty before the save.
        assertEquals(1, saved.length);
        // FF D8 FF are the JPEG start-of-image marker and the first byte of the next marker.
        byte[] jpegStart = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
        assertArrayEquals(jpegStart, Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 3));
    }
}
