/*
 * Shows a version popup with release notes and a button that opens the download URL through an
 * ACTION_VIEW intent. The forced_update flag drives every branch. "2" hides the close button,
 * ignores outside taps and makes the popup non-focusable, and "1" lets the upgrade button close
 * it. Any other value keeps the close button and outside dismissal but leaves the popup open after
 * upgrading.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.other.JsonVersionData;

/**
 * 升级
 */

public class PopupVersion extends PopupWindow {

    private Activity mContext;
    private View view;

    public PopupVersion(Activity context, final JsonVersionData versionData) {
        view = LayoutInflater.from(context).inflate(R.layout.popup_version, null);
        mContext = context;

        ImageView btnDismiss = (ImageView) view.findViewById(R.id.btn_dismiss);
        /**
         * 是否强制更新 1-提示更新 2-强制更新
         */
        if ("2".equals(versionData.getForced_update())) {
            btnDismiss.setVisibility(View.GONE);
        }

        view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the optional-update case closes before launching, so a forced popup is
                // still showing when the user comes back.
                if ("1".equals(versionData.getForced_update())) {
                    dismiss();
                }
                Intent localIntent = new Intent();
                localIntent.setAction("android.intent.action.VIEW");
                localIntent.setData(Uri.parse(versionData.getDownload_url()));
                mContext.startActivity(localIntent);
            }
        });

        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(versionData.getContent());

        this.setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = view.findViewById(R.id.pop_layout);
                    // Outside releases never dismiss a forced update, though all touches on the
                    // root are still consumed.
                    if (!"2".equals(versionData.getForced_update())
                            && (x < layout.getLeft() || x > layout.getRight() || y < layout.getTop() || y > layout.getBottom())) {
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
                PopupVersion.this.dismiss();
            }
        });

        // A focusable popup receives key events such as back, which can dismiss it; the forced
        // case turns this off.
        if ("2".equals(versionData.getForced_update())) {

            this.setFocusable(false);
        } else {
            this.setFocusable(true);
        }

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }


}
