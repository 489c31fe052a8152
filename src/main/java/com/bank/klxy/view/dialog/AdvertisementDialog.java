/*
 * Shows an advertisement image in a dialog and reports taps on it to a listener. newInstance
 * stores the link, the image address and the listener on the fragment before it is shown.
 * initView, which the base class calls right after inflating the layout, logs a "home_ad" event,
 * loads the image and wires the two buttons. A banner tap passes the link to the listener and
 * leaves the dialog open; the close button dismisses first and then calls onCancelClick.
 */
package com.bank.klxy.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.ImageUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdvertisementDialog extends BaseDialogFragment {

    private String webUrl;
    private String photoUrl;

    SimpleDraweeView ivBanner;
    ImageView ivClose;

    public static AdvertisementDialog newInstance(String webUrl, String photoUrl, OnDialogListener onDialogListener) {
        AdvertisementDialog fragment = new AdvertisementDialog();
        fragment.setWebUrl(webUrl);
        fragment.setPhotoUrl(photoUrl);
        fragment.onDialogListener = onDialogListener;
        return fragment;
    }

    @Override
    protected void initView() {
        BuriedUtil.onEvent(getContext(), "home_ad");

        ivBanner = (SimpleDraweeView) findViewById(R.id.iv_banner);
        // With no image address the banner stays empty, but it still gets its click handler and
        // will pass webUrl, which may itself be null.
        if (photoUrl != null) {
            ImageUtil.displayImage(photoUrl, ivBanner);
        }
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogListener != null) {
                    onDialogListener.onItemClick(webUrl);
                }
            }
        });

        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener is told, so onCancelClick runs with
                // the dialog already going away.
                dismiss();
                if (onDialogListener != null) {
                    onDialogListener.onCancelClick();
                }
            }
        });
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_advertisement;
    }
}
