package com.bank.klxy.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bank.klxy.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 图片分享弹窗: shares the given picture (a poster or the QR card) to the platform tapped,
 * reporting to shareListener.
 */
public class PopupImageShare extends PopupWindow {

    public PopupImageShare(final Activity context, final UMShareListener shareListener, Bitmap bitmap) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);

        final UMImage image = new UMImage(context, bitmap);

        View.OnClickListener platformClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA platform;
                switch (v.getId()) {
                    case R.id.tv_share_wechat:
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.tv_share_wechat_circle:
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.tv_share_qq:
                        platform = SHARE_MEDIA.QQ;
                        break;
                    default:
                        platform = SHARE_MEDIA.QZONE;
                        break;
                }
                new ShareAction(context).setPlatform(platform).withMedia(image).setCallback(shareListener).share();
                dismiss();
            }
        };
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(platformClick);
        view.findViewById(R.id.tv_share_wechat_circle).setOnClickListener(platformClick);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(platformClick);
        view.findViewById(R.id.tv_share_qzone).setOnClickListener(platformClick);

        View.OnClickListener dismissClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // A tap on cancel or on the dimmed area above the panel closes the popup.
        view.findViewById(R.id.tv_cancel).setOnClickListener(dismissClick);
        view.setOnClickListener(dismissClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popup_transparency_40)));
        setAnimationStyle(R.style.take_photo_anim);
    }
}
