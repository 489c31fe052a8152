/*
 * Scales photos down in two ways: by target dimensions, decoding a file at a reduced sample size,
 * and by byte limit, lowering JPEG quality until the encoded data fits. It also reports how many
 * bytes a Bitmap occupies.
 */
package com.welvonex.framework.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /**
     * 根据目标尺寸压缩Bitmap
     */
    public static Bitmap compressBySize(String photoPath, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image's width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        float thumbWidth = options.outWidth;
        float thumbHeight = options.outHeight;
        // Swaps the target dimensions to match the photo's orientation, so a landscape photo with
        // target 600x800 is measured against 800x600.
        if ((thumbWidth > thumbHeight && w < h) || (thumbWidth < thumbHeight && w > h)) {
            int tw = h;
            h = w;
            w = tw;
        }
        // With a 4000x3000 photo and target 800x600, both ratios are ceil(5.0) = 5, so
        // inSampleSize is 5. The larger ratio wins, so both sides end up at or below the target.
        int widthRatio = (int) Math.ceil(thumbWidth / w);
        int heightRatio = (int) Math.ceil(thumbHeight / h);
        options.inSampleSize = 1;
        if (widthRatio > 1 || heightRatio > 1) {
            if (widthRatio > heightRatio) {
                options.inSampleSize = widthRatio;
            } else {
                options.inSampleSize = heightRatio;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    /**
     * 根据期望大小压缩Bitmap
     *
     * @param limit 要压缩的大小（字节）
     */
    public static Bitmap compressByLimit(Bitmap image, int limit) {
        if (image == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 1 per pass from 100, so reaching the limit can take up to 100
        // re-encodes; at quality 0 the loop stops even if the data is still over the limit.
        while (baos.size() > limit && options > 0) {
            options--;
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] bitmapBytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
    }

    /**
     * 获取Bitmap大小
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 on, the allocation size also counts memory reserved for a reused bitmap,
            // which can be larger than the current pixel data.
            return bitmap.getAllocationByteCount();
        }
        return bitmap.getByteCount();

    }
}
