/*
 * Loads a URL into an ImageView through Glide with the view's own context, applying a centre-crop
 * transform before display.
 */
package com.bank.klxy.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class ImagesUtils {

    /**
     * 加载网络图片，居中裁剪填满 ImageView
     */
    public static void glideShowStringCENTER_CROP(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }
}
