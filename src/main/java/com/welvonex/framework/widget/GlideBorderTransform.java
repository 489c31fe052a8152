/*
 * Centre-crops a bitmap Glide hands in to the target size, paints it through a BitmapShader into a
 * rounded rectangle, and, when the border flag is set, strokes a grey outline along the same
 * rounded edge. The stroke width is one dp in pixels, read from the context's display density at
 * construction. equals compares the three settings, and hashCode and updateDiskCacheKey build a
 * key from ID plus those same settings, so Glide's caches keep results of different radius, border
 * or density apart.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation for the loan logos: centre-crops to the target size, rounds the corners
 * with the given radius (px) and, when border is true, draws a 1dp light grey border along the
 * rounded edge.
 */
public class GlideBorderTransform extends BitmapTransformation {

    /**
     * Prefixed to both cache keys so they differ from keys that other transformations build from
     * the same values.
     */
    private static final String ID = "com.welvonex.framework.widget.GlideBorderTransform";

    private final int radius;
    private final boolean border;
    /**
     * Pixels per dp, so a density of 3.0 gives a 3px stroke.
     */
    private final float borderWidth;

    public GlideBorderTransform(Context context, int radius, boolean border) {
        this.radius = radius;
        this.border = border;
        this.borderWidth = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // After centerCrop the source already has the output size, so width and height below equal
        // outWidth and outHeight.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Corners outside the rounded rect are never painted, so the bitmap must carry alpha for
        // them to show as transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        // The same radius in px is used for x and y; a radius of 0 gives square corners.
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (border) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(Color.parseColor("#e5e5e5"));
            // The stroke is centred on the path, so the rect is inset by half its width to keep
            // the whole border inside the bitmap.
            rect.inset(borderWidth / 2, borderWidth / 2);
            // With a 3px stroke on a 100x100 bitmap the path runs at 1.5..98.5, so the stroke
            // covers 0..3 and 97..100 and is not clipped.
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideBorderTransform)) {
            return false;
        }
        GlideBorderTransform other = (GlideBorderTransform) o;
        // borderWidth is compared exactly, so the same settings on devices of different density
        // are not equal.
        return radius == other.radius && border == other.border && borderWidth == other.borderWidth;
    }

    @Override
    public int hashCode() {
        // For radius 8, border on and density 3.0 the hashed string is ID followed by "8true3.0".
        return (ID + radius + border + borderWidth).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same string as hashCode, as UTF-8 bytes, so disk cache entries differ whenever any
        // setting differs.
        messageDigest.update((ID + radius + border + borderWidth).getBytes(Charset.forName("UTF-8")));
    }
}
