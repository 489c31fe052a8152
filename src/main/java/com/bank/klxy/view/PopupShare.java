package com.bank.klxy.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bank.klxy.R;
import com.bank.klxy.activity.popularize.ShareLinkActivity;
import com.bank.klxy.activity.popularize.ShareQRcodeActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.XKSharePrefs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹窗: shares the user's invitation link (share_url + share_code, the same link as the QR
 * code) to the platform tapped, reporting to shareListener. shareType 1 shares it as the
 * registration page, 0 as an invitation, which may also go on to the link's page
 * (ShareLinkActivity) or the QR code (ShareQRcodeActivity).
 */
public class PopupShare extends PopupWindow {
    private UMWeb web;

    public PopupShare(final Activity context, final UMShareListener shareListener, int shareType) {
        this(context, shareListener);
        web = new UMWeb(XKSharePrefs.getConfig().getShare_url()
                + UserManager.getManager().getCachedUserEntity().getShare_code());
        web.setTitle(context.getString(R.string.app_name));
        web.setDescription(shareType == 1 ? "点击链接完成注册" : "邀请您一起使用" + context.getString(R.string.app_name));
        if (shareType == 0) {
            // An invitation may also go by the registration link's page or by the QR code.
            View invite = getContentView().findViewById(R.id.ll_invite);
            invite.setVisibility(View.VISIBLE);
            View.OnClickListener inviteClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (v.getId() == R.id.tv_share_link) {
                        ShareLinkActivity.newInstance(context);
                    } else {
                        ShareQRcodeActivity.newInstance(context);
                    }
                }
            };
            invite.findViewById(R.id.tv_share_link).setOnClickListener(inviteClick);
            invite.findViewById(R.id.tv_share_qrcode).setOnClickListener(inviteClick);
        }
    }

    /**
     * The panel with its platform buttons; share(ShareAction) adds what is shared.
     */
    protected PopupShare(final Activity context, final UMShareListener shareListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);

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
                share(new ShareAction(context).setPlatform(platform).setCallback(shareListener));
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

    protected void share(ShareAction action) {
        action.withMedia(web).share();
    }
}
