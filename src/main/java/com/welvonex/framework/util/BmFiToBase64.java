/*
 * Converts between image data and Base64 text: it encodes a whole file through the base64 class,
 * encodes a Bitmap as a full-quality JPEG with Android's Base64, and decodes such a string back
 * into a Bitmap.
 */
package com.welvonex.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public  class BmFiToBase64 {

    public static String ReadFile(File file) {
        String base64_string = "";
        if (file != null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                byte[] buffer = null;
                if (fis != null) {
                    // Sizes the buffer from available() and fills it with a single read.
                    buffer = new byte[fis.available()];
                    fis.read(buffer);
                }
                base64 b = new base64();
                byte[] encode = b.encode(buffer);
                // The encoded bytes are turned into a String as UTF-8; on a null file or an
                // IOException the method returns the empty initial string.
                base64_string = new String(encode, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }

            }
        }
        return base64_string;
    }

    /**
     * 将Bitmap 转换成 Base64 编码
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 re-encodes the pixels as JPEG without extra lossy reduction; any
                // transparency is lost in the JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Closing a ByteArrayOutputStream has no effect on its data, so toByteArray still
                // works after close.
                byte[] bitmapBytes = baos.toByteArray();
                // NO_WRAP keeps the output on one line, with no line breaks; the result stays null
                // when bitmap is null.
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 将 Base64 编码 转换成 Bitmap
     *
     * @param base64String Base64 字符串
     * @return 结果图片
     */
    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bitmapArray;
        // Decodes with the same NO_WRAP flag that bitmapToBase64 uses; decodeByteArray returns
        // null when the bytes are not a readable image.
        bitmapArray = Base64.decode(base64String, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }
}
