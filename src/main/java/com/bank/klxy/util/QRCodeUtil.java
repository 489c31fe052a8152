/*
 * Builds a QR code bitmap from text with ZXing and can draw it into an ImageView at that view's
 * measured size once layout has run.
 */
package com.bank.klxy.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * Draws content as a black-on-white QR code of the given size. Returns null if it cannot be
     * encoded.
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The character set lets non-ASCII text be encoded. MARGIN 1 keeps only a one-module
        // border.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The matrix is scaled to the requested size, so its dimensions are read back below
            // rather than assumed.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, index y * w + x, as createBitmap expects.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers get null for content that cannot be encoded and must handle it before
            // showing the result.
            return null;
        }
    }

    /** Shows content's QR code in the view, drawn at the view's size once the layout is known. */
    public static void showWhenLaidOut(final ImageView view, final String content) {
        // Before layout the view's width and height are 0, so drawing waits for the first layout
        // pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the code is drawn once and not again on
                // each later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                view.setImageBitmap(generateBitmap(content, view.getWidth(), view.getHeight()));
            }
        });
    }
}
