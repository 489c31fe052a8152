package com.bank.klxy.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;

/**
 * 图片分享弹窗: shares the given picture (a poster or the QR card) to the platform tapped,
 * reporting to shareListener.
 */
public class PopupImageShare extends PopupShare {
    private final UMImage image;

    public PopupImageShare(final Activity context, final UMShareListener shareListener, Bitmap bitmap) {
        super(context, shareListener);
        image = new UMImage(context, bitmap);
    }

    @Override
    protected void share(ShareAction action) {
        action.withMedia(image).share();
    }
}
