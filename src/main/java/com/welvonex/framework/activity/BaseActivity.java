package com.welvonex.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welvonex.framework.util.ApplicationUtil;
import com.welvonex.framework.util.ResumeRefreshUtils;
import com.welvonex.framework.widget.MyHandler;
import com.welvonex.framework.widget.ProgressDialogShow;

/**
 * Base for the loan-module activities, the activity twin of fragment.BaseFragment: per-class
 * refresh on resume, dialog helpers that work from any thread, a shared handler that is shut
 * down in onDestroy, and callActivityInterface to notify the callbacks registered for this class
 * through setActivityInterface.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected String TAG;

    protected Context mContext;
    protected MyHandler handler = new MyHandler();

    protected void refreshMet() {//resume的时候的刷新防范，子类实现

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        mContext = this;
        super.onCreate(savedInstanceState);
        // A refresh flag set before this page existed must not fire refreshMet on its first
        // onResume.
        ResumeRefreshUtils.clearPageRefresh(this.getClass());//清除resume刷新内容
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (ResumeRefreshUtils.getIsPageRefresh(this.getClass())) {
            refreshMet();
        }
    }

    @Override
    protected void onDestroy() {
        handler.setDestroy();
        super.onDestroy();
    }

    //提交保存的网络请求的 showDialog要始终配套
    public void showLoadDialog(String txtContent) {
        ProgressDialogShow.showLoadDialog(mContext, txtContent, handler);
    }

    //json解析完成以及请求过程异常都要释放
    public void closeLoadDialog() {
        ProgressDialogShow.dismissDialog(handler);
    }

    /**
     * 通知通过 setActivityInterface 注册了本界面的回调
     */
    protected void callActivityInterface() {
        ApplicationUtil.callActivityInterface(this.getClass(), null);
    }
}
