/*
 * A page with one share button that opens a share popup; the popup reports the outcome to
 * shareListener, which shows a toast on success and only logs failure or cancel. Views and the
 * click handler are connected through the @BindView and @OnClick annotations, not through
 * findViewById. onActivityResult passes every result to UMShareAPI, so share flows that return
 * from another app can report their result.
 */
package com.bank.klxy.activity.popularize;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.util.Utils;
import com.bank.klxy.view.PopupShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareLinkActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn_share)
    Button btnShare;

    /**
     * Held in a field so the back-key listener can dismiss it; it is replaced on each tap.
     */
    PopupShare popup;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ShareLinkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("分享注册页");
        setBack(true);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_sharelink;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    /**
     * Called with debounced clicks by the binding class; no view argument is needed because only
     * one button leads here.
     */
    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        showPopupShare();
    }

    private void showPopupShare() {
        // A new popup is built for each tap and centred on the decor view; it is focusable so its
        // content view receives the back key.
        popup = new PopupShare(this, shareListener, 1);
        popup.setFocusable(true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //点击手机返回键退出界面
        popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and consumes the event; other keys get the default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
    }


    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // ShareLinkActivity.this is needed as the context, because inside the anonymous
            // listener this refers to the listener.
            Toast.makeText(ShareLinkActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            Utils.logE("分享成功");
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.logE("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.logE("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding after super lets the share SDK handle results from share screens it opened in
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
