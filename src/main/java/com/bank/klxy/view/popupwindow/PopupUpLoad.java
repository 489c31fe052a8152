/*
 * Shows an upgrade popup with the new version code and release notes from the version data. The
 * upgrade button opens the app store page of a fixed package, falling back to an in-app download
 * screen with the download URL when the store cannot be opened. For a forced update ("2") the
 * close button is hidden. The popup is never focusable and has no outside-touch handler, so within
 * this class it closes only through the close button or a successful store launch.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.other.DownloadActivity;
import com.bank.klxy.entity.other.JsonVersionData;

/**
 * 升级
 */

public class PopupUpLoad extends PopupWindow {

    private Activity mContext;
    private JsonVersionData versionData;
    private View view;

    /**
     * versionData must be non-null and give a non-null forced_update, since equals is called on it.
     */
    public PopupUpLoad(Activity context, JsonVersionData versionData) {
        this.mContext = context;
        this.versionData = versionData;
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_upload, null);

        view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        /**
         * 强制更新 1-不强制 2-强制
         */
        if (this.versionData.getForced_update().equals("2")) {
            // Hiding the button leaves upgrading as the only in-popup action that closes it.
            view.findViewById(R.id.btn_dismiss).setVisibility(View.GONE);
        }

        TextView tvVersionName = (TextView) view.findViewById(R.id.tv_version_name);
        tvVersionName.setText("发现新版本" + this.versionData.getVersion_code());

        TextView tvContent = (TextView) view.findViewById(R.id.tv_upgrade_content);
        tvContent.setText(this.versionData.getContent());

        view.findViewById(R.id.btn_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApplicationMarket("com.bank.ykwy");
            }
        });

        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(FrameLayout.LayoutParams.FILL_PARENT);
        this.setWidth(FrameLayout.LayoutParams.FILL_PARENT);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.popup_transparency_40)));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * The popup is dismissed only after startActivity returns. If building or starting the market
     * intent throws, for example ActivityNotFoundException when nothing handles market: links, the
     * popup stays open. A toast then reports the failure and the download screen opens with
     * download_url instead.
     */
    private void openApplicationMarket(String packageName) {
        try {
            String str = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            mContext.startActivity(localIntent);

            dismiss();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "打开应用商店失败", Toast.LENGTH_SHORT).show();
            DownloadActivity.newInstance(mContext, versionData.getDownload_url());
        }
    }

    private void openLinkBySystem(String url){
        // 通过系统浏览器打开超链接的方法
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);    // 将超链接的字符串形式解析为一个Uri对象
        intent.setData(content_url);        //  设置数据
        mContext.startActivity(intent);
    }
}
