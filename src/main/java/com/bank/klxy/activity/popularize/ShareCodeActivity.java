/*
 * Turns the user's share link into a QR code on a card and offers two actions on a bitmap drawn
 * from that card at click time. Saving needs storage write permission. Without it the activity
 * asks, and a grant is picked up in onRequestPermissionsResult, which replays the save click.
 * Sharing opens a PopupImageShare with shareListener. Activity results are passed on to the share
 * SDK so that shares returning through another screen can complete.
 */
package com.bank.klxy.activity.popularize;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.support.v4.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.QRCodeUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.PopupImageShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 我的推广码：the user's QR code (share_url + share_code) on a card that can be saved to the
 * gallery or shared as an image.
 */
public class ShareCodeActivity extends BaseActivity {

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout llBottom;
    @BindView(R.id.imv_share_code)
    ImageView imv_share_code;

    /**
     * Replaced on each share tap; the back-key listener closes whichever popup this field holds
     * when the key arrives.
     */
    private PopupImageShare popup;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ShareCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_share_code;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("我的推广码");
        setBack(true);
        // Plain concatenation: a share_url of U and a code of C give UC, so any separator has to
        // be part of share_url already.
        QRCodeUtil.showWhenLaidOut(imv_share_code, XKSharePrefs.getConfig().getShare_url()
                + UserManager.getManager().getCachedUserEntity().getShare_code());
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @OnClick({R.id.btn_save, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Without the permission, the save runs from onRequestPermissionsResult instead.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    PromotionPosterDetailsActivity.verifyStoragePermissions(this);
                    break;
                }
                // The bitmap is taken now, so the saved file shows the card as drawn at this
                // moment.
                if (ImageUtil.saveImageToGallery(context, getContentBitmap())) {
                    showToast("图片已保存到相册");
                } else {
                    showToast("保存图片失败，请稍后重试");
                }
                break;
            case R.id.btn_share:
                // This path has no permission check; the bitmap goes straight to the popup.
                showPopupShare(getContentBitmap());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission state again instead of reading grantResults, and ignores
        // requestCode, so any permission result while write access is held replays the save.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onViewClicked(btnSave);
        }
    }

    /**
     * The card as it is on screen, QR code included.
     */
    private Bitmap getContentBitmap() {
        // layout_content must already be laid out, because a width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(layout_content.getWidth(), layout_content.getHeight(), Bitmap.Config.ARGB_8888);
        layout_content.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void showPopupShare(Bitmap resource) {
        popup = new PopupImageShare(this, shareListener, resource);
        // Set before showing so the popup's content can receive key events, including the back key
        // handled below.
        popup.setFocusable(true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //点击手机返回键退出界面
        popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only back is consumed; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Only onResult shows anything to the user; errors and cancels are only logged, and onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareCodeActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            Utils.logE("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.logE("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.logE("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
