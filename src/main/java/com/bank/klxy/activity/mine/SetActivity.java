/*
 * Settings screen: shows the cached user's avatar and the app version, routes taps on its rows to
 * the password, feedback and about screens, and lets the user pick a new avatar or log out. Views
 * are injected through the @BindView fields. Row clicks arrive in onViewClicked, while the logout
 * button gets its listener in onStart. Both network actions go through
 * InterfaceManager.requestServer with the session token, and their success callbacks update
 * UserManager and post a LoginOutSuccessEvent to other screens.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.account.AmendPasswordActivity;
import com.bank.klxy.activity.other.AboutActivity;
import com.bank.klxy.config.SystemVal;
import com.bank.klxy.entity.JsonImageData;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.view.ImageUtilsActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseActivity {

    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rl_version)
    AutoRelativeLayout rlVersion;
    @BindView(R.id.rl_pw)
    AutoRelativeLayout rlPw;
    @BindView(R.id.rl_fankui)
    AutoRelativeLayout rlFankui;
    @BindView(R.id.rl_about)
    AutoRelativeLayout rlAbout;
    @BindView(R.id.btn_loginout)
    Button btnLoginout;

    /**
     * Opens this screen from any context with a plain explicit intent carrying no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle("设置");
        setBack(true);
        // Expects UserManager to hold a cached user entity here, since its avatar URL is read
        // without a null check.
        ImageUtil.displayImage(UserManager.getManager().getCachedUserEntity().getAvatar_url(),dvAvatar);
        tvVersionName.setText(SystemVal.versionName);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, and setOnClickListener replaces the previous listener, so
        // returning to the screen does not stack handlers. The tap is recorded under
        // "install_exit", and logout only runs once the dialog's confirm item is chosen; cancel
        // does nothing.
        btnLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(SetActivity.this, "install_exit");
                showMsgDialog("确定退出?", "确定", new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        loginOut();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
            }
        });
    }

    @OnClick({R.id.dv_avatar, R.id.rl_version, R.id.rl_pw, R.id.rl_fankui, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dv_avatar:  //修改头像
                // The photo popup is opened before the result callback is registered; the callback
                // only fires later, when images come back.
                btn_popup_photo(view);
                ImageUtilsActivity.OnImageDataListInetface(new ImageUtilsActivity.ImageDataList() {
                    @Override
                    public void onImageData(List<JsonImageData> imagelist) {
                        // An empty list makes get(0) throw, and the catch swallows it, so no image
                        // is shown and no update request is sent.
                        try {
                            String imageUrl = imagelist.get(0).getUrl();
                            // The new avatar is displayed before the server has confirmed the
                            // change.
                            ImageUtil.displayImage(imageUrl, dvAvatar);     //加载图片
                            updateUserInfo(imageUrl);
                            Utils.logE(imagelist.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.rl_version:  //当前版本
                // Tapping the version row has no action.
                break;
            case R.id.rl_pw:  //修改密码
                AmendPasswordActivity.newInstance(context);
                break;
            case R.id.rl_fankui:  //意见反馈
                SuggestActivity.newInstance(context);
                break;
            case R.id.rl_about:  //关于
                AboutActivity.newInstance(context);
                break;
        }
    }

    /**
     * Logs out on the server first. The local session and user info are cleared only in the
     * success callback, so on an HTTP error the user stays logged in and just sees the server's
     * message.
     */
    private void loginOut() {
        showProgressDialog("退出中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        // encryptionType is "0" here but "2" in the other requests of these screens; each value is
        // passed through unchanged.
        params.put("encryptionType", "0");
        InterfaceManager.requestServer("Login/loginOut", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                },
                0,
                false,
                new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        showToast("退出成功");
                        // The session is cleared before the user info and before the event is
                        // posted, so anything reacting to LoginOutSuccessEvent already finds no
                        // session.
                        UserSessionHolder.getHolder().cleanSession();
                        UserManager.getManager().clearUserInfo();
                        postEvent(new LoginOutSuccessEvent());
                        MainActivity.launchClearTop(context);
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        dismissProgressDialog();
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * 修改用户信息
     */
    private void updateUserInfo(final String filePath) {
        // Sends the chosen image URL as avatar_url. filePath is final so the success callback can
        // write the same URL into the cached entity. No progress dialog is shown for this request,
        // so neither callback dismisses one.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("avatar_url", filePath);
        InterfaceManager.requestServer("User/updateAavatar", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                },
                1,
                false,
                new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        showToast("修改成功");
                        // On success the cached entity is changed in place and stored again
                        // through setUserInfo. On error the cache keeps the old URL while the view
                        // already shows the new image.
                        UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
                        cachedUserEntity.setAvatar_url(filePath);
                        UserManager.getManager().setUserInfo(cachedUserEntity);
                        //执行刷新界面操作
                        postEvent(new LoginOutSuccessEvent());
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * These BaseActivity hooks are left empty on this screen.
     */
    @Override
    public void initIntent() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }
}
