/*
 * Supplies empty defaults for the intent and constants hooks, a back-button switch on the title
 * bar, and a photo popup that starts ImageUtilsActivity with the camera or gallery mode. It also
 * supplies a default statistics name and an EventBus handler that ends an expired login by
 * clearing session and user data and opening the login page.
 */
package com.bank.klxy.activity.base;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.entity.event.AccountOffLineEvent;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.ApiManager;
import com.bank.klxy.view.ImageUtilsActivity;
import com.bank.klxy.view.SelectPicPopupWindow;

import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: BaseFragmentActivity plus the back button, the photo popup, the page name
 * for statistics and the handling of an expired login.
 */
public abstract class BaseActivity extends BaseFragmentActivity {

    /**
     * Set when the activity object is created, so anonymous listeners can use the activity as
     * their context.
     */
    protected Context mContext = this;

    private SelectPicPopupWindow mPicPopupWindow;

    /**
     * 默认空实现，页面不需要时可以不写（MsgCenterActivity、BankRefundActivity）
     */
    @Override
    public void initIntent() {
    }

    /**
     * 默认空实现，页面不需要时可以不写（ApplyForActivity）
     */
    @Override
    public void initConstants() {
    }

    /**
     * 显示返回按钮，点击关闭页面
     */
    public void setBack(boolean isBack) {
        // true shows arrow_back through the setBack overload taking a drawable; false hides the
        // title bar's left item.
        if (isBack) {
            setBack(R.drawable.arrow_back);
        } else {
            mTitleBar.hiddenLeftCtv();
        }
    }

    /**
     * 拍照/相册选择弹窗。选中的图片裁剪后上传，结果由 ImageUtilsActivity.OnImageDataListInetface
     * 注册的回调返回。
     */
    public void btn_popup_photo(View view) {
        // The upload reports back through ApiManager.getComtext(), so it must be this screen.
        ApiManager.initDialog(this);
        // The popup is rebuilt on every call, and its listener closes it before starting
        // ImageUtilsActivity.
        mPicPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicPopupWindow.dismiss();
                Intent intent = new Intent(mContext, ImageUtilsActivity.class);
                // The camera item selects cutImgByPhoto; every other clicked id selects
                // cutImgByLOCAL.
                if (v.getId() == R.id.item_popupwindows_camera) {
                    intent.putExtra(ImageUtilsActivity.BIZ_KEY, ImageUtilsActivity.cutImgByPhoto);
                } else {
                    intent.putExtra(ImageUtilsActivity.BIZ_KEY, ImageUtilsActivity.cutImgByLOCAL);
                }
                intent.putExtra(ImageUtilsActivity.LIMIT, 1);
                intent.putExtra("isUpImage", true);
                startActivity(intent);
            }
        });
        // The popup opens in the window of the tapped view, pinned to the bottom edge.
        mPicPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 统计用的页面名称
     */
    protected String statisticsPageName() {
        // Defaults to the fully qualified class name; subclasses override it for another name.
        return getClass().getName();
    }

    /**
     * 登录失效（结果码 402）：清除登录信息并打开登录页。每个打开的页面都会收到，只有第一个
     * 还有 session 的处理。
     */
    @Subscribe
    public void onEvent(AccountOffLineEvent event) {
        if (!UserSessionHolder.getHolder().hasSession()) {
            return;
        }
        // The session is cleared before anything else, so screens receiving the same event later
        // return early; the user info is then cleared, LoginOutSuccessEvent is posted, and only
        // after that is the login page launched.
        UserSessionHolder.getHolder().cleanSession();
        UserManager.getManager().clearUserInfo();
        postEvent(new LoginOutSuccessEvent());
        LoginActivity.launch(mContext, true);
    }
}
