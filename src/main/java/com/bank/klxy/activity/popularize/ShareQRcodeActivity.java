/*
 * Builds the invitation screen from the cached user. The explanation text ends with the user's
 * share code, and the QR image encodes the configured share URL followed by that same code. The
 * next button only opens ShareCodeActivity and passes nothing along, since that screen reads the
 * same cached user and configuration itself.
 */
package com.bank.klxy.activity.popularize;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.QRCodeUtil;
import com.bank.klxy.util.common.XKSharePrefs;

/**
 * 二维码邀请：the user's QR code (share_url + share_code) with a short explanation; the button
 * goes on to ShareCodeActivity, where it can be saved or shared.
 */
public class ShareQRcodeActivity extends BaseActivity {

    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.image_qrcode)
    ImageView imageQRcode;
    @BindView(R.id.btn_next)
    Button mButton;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ShareQRcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("二维码邀请");
        setBack(true);
        // Read once here, so the text and QR code do not update if the cached user changes while
        // the screen is open.
        UserInfoEntity user = UserManager.getManager().getCachedUserEntity();
        tvExplain.setText("好友扫描二维码即可注册，您的推广码：" + user.getShare_code());
        QRCodeUtil.showWhenLaidOut(imageQRcode, XKSharePrefs.getConfig().getShare_url() + user.getShare_code());
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCodeActivity.newInstance(context);
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }
}
