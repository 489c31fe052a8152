/*
 * Builds a full-screen referral popup showing a masked phone number and a QR code for the share
 * URL. The QR bitmap cannot be drawn in the constructor because the image view has no size yet.
 * Instead, a global layout listener generates it after layout, sized to the view. A release
 * outside layout_content dismisses the popup.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.QRCodeUtil;
import com.bank.klxy.util.common.XKSharePrefs;

/**
 * 二维码推荐弹窗
 */
public class PopupQRCode extends PopupWindow {

    private View view;
    private ImageView qrCodeIv;

    public PopupQRCode(final Activity context, String phoneNum, String qrUrl) {
        view = LayoutInflater.from(context).inflate(R.layout.popup_qr_code, null);

        TextView tvPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        // Only an 11-character value is masked: the regex keeps the first three and last four
        // digits, so 12345678901 becomes 123****8901. An 11-character value containing a non-digit
        // does not match and is shown as is, and empty values or other lengths are shown
        // unchanged.
        tvPhoneNumber.setText(!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 ? phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : phoneNum);

        qrCodeIv = (ImageView) view.findViewById(R.id.iv_qr_code);
        // Built once at construction, so the layout listener always encodes this fixed string.
        final String qrStr = XKSharePrefs.getConfig().getShare_url() + qrUrl;

        qrCodeIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                String certify_status = UserManager.getManager().getCachedUserEntity().getCertify_status();
                // The QR code is drawn only when the cached user's certify_status is "2". The
                // listener is removed only in that branch, so for any other status it stays
                // attached and rechecks on every layout pass.
                if (certify_status != null && certify_status.equals("2")) {
                    int height = qrCodeIv.getHeight();
                    int width = qrCodeIv.getWidth();
                    Bitmap bitmap = QRCodeUtil.generateBitmap(qrStr, width, height);
                    qrCodeIv.setImageBitmap(bitmap);
                    qrCodeIv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });

        this.setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = view.findViewById(R.id.layout_content);
                    if (x < layout.getLeft() || x > layout.getRight() || y < layout.getTop() || y > layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupQRCode.this.dismiss();
            }
        });
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popup_transparency_40)));
        this.setAnimationStyle(R.style.take_photo_anim);

    }
}
