/*
 * Opens ShareCodeActivity with a saved share_url and a user share code, then decodes the displayed
 * QR bitmap with ZXing to read back the encoded text.
 */
package com.bank.klxy.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.popularize.ShareCodeActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.util.common.XKSharePrefs;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRCodeUtilTest {
    @Rule
    public final Screens screens = new Screens();

    /** "My promotion code" shows a QR code of the share URL followed by the user's share code. */
    @Test
    public void shareCodeScreenShowsAQrCodeHoldingTheShareLink() throws Exception {
        // The saved config under "config" is a JSON object, and its share_url is the start of the
        // encoded link.
        XKSharePrefs.setSting("config", "{\"share_url\":\"http://127.0.0.1/reg?code=\"}");
        UserManager.getManager().setUserInfo(GsonUitl.fromJson("{\"share_code\":\"AB12中\"}", UserInfoEntity.class));

        ShareCodeActivity code = screens.start(ShareCodeActivity.class, null);
        ImageView iv = (ImageView) code.findViewById(R.id.imv_share_code);
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        // The bitmap is expected to be made at exactly the view's width.
        assertEquals(iv.getWidth(), bitmap.getWidth());

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels fills one ARGB int per pixel, row by row. RGBLuminanceSource turns these into
        // brightness values, and HybridBinarizer turns those into black and white for the reader.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        String text = new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals("http://127.0.0.1/reg?code=AB12中", text);
    }
}
