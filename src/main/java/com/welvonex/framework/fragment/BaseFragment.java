/*
 * Base fragment that takes the hosting activity as its context once the activity exists and
 * re-reads the login state on every resume. On resume it calls the subclass hook refreshMet only
 * when some page has flagged this fragment's class through setPageRefresh. The dialog, posting and
 * background-thread helpers all go through the shared MyHandler or mContext. They should therefore
 * be used only after onActivityCreated has run.
 */
package com.welvonex.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.util.ApplicationUtil;
import com.welvonex.framework.util.DisplayUtil;
import com.welvonex.framework.util.LoginUtils;
import com.welvonex.framework.util.ResumeRefreshUtils;
import com.welvonex.framework.util.ThreadPoolUtils;
import com.welvonex.framework.widget.MyHandler;
import com.welvonex.framework.widget.MyThread;
import com.welvonex.framework.widget.ProgressDialogShow;

public abstract class BaseFragment extends Fragment {

    protected String TAG;

    protected View mView;
    protected Context mContext;
    protected MyHandler handler = new MyHandler();
    protected boolean isLogin;
    /**
     * Set by openStatusTransparent and read only in onActivityCreated, so a subclass must call
     * that method before onActivityCreated runs.
     */
    boolean isPpenStatusTransparent = false;


    /**
     * Static so that any page can mark a fragment class for refresh; the flag is keyed by class,
     * and onResume looks it up with this.getClass().
     */
    protected static void setPageRefresh(Class<?> classStr) {
        ResumeRefreshUtils.setPageRefresh(classStr);
    }

    protected void refreshMet() {//resume的时候的刷新防范，子类实现

    }

    protected void openStatusTransparent() {
        isPpenStatusTransparent = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        mContext = getActivity();
        super.onActivityCreated(savedInstanceState);
        // Clearing here drops any flag set before this fragment was created, so refreshMet fires
        // only for setPageRefresh calls made after creation.
        ResumeRefreshUtils.clearPageRefresh(this.getClass());//清除resume刷新内容
        if (isPpenStatusTransparent) {
            ApplicationUtil.initSystemBar(mContext, mView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        if (ResumeRefreshUtils.getIsPageRefresh(this.getClass())) {
            refreshMet();
        }

        // Re-read on each resume so that a login or logout done on another page is seen when the
        // user returns here.
        isLogin = LoginUtils.isLogin();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 界面销毁后，清除其标识
     */
    @Override
    public void onDestroy() {
        // The handler shared by post, showLoadDialog and closeLoadDialog is flagged before the
        // fragment itself is torn down.
        handler.setDestroy();
        super.onDestroy();
    }

    //提交保存的网络请求的 showDialog要始终配套
    public void showLoadDialog(final String txtContent) {
        // On the main thread the dialog is shown directly; from any other thread it is posted
        // through handler, so worker-thread callers need not switch threads. mContext must already
        // be set by onActivityCreated.
        if (DisplayUtil.isMainThread()) {
            ProgressDialogShow.showLoadDialog(mContext, false, txtContent);
        } else {
            handler.mPost(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogShow.showLoadDialog(mContext, false, txtContent);
                }
            });
        }
    }

    //json解析完成以及请求过程异常都要释放
    public void closeLoadDialog() {
        // Dismissal is handed the shared handler, unlike the show path, which checks the thread
        // itself.
        ProgressDialogShow.dismissDialog(handler);
    }

    public void post(Runnable runnable) {
        handler.mPost(runnable);
    }

    public void startThread(MyThread myhandler) {
        // Runs the task on the pool with the activity context, so it should only be called after
        // onActivityCreated has set mContext.
        ThreadPoolUtils.execute(mContext, myhandler);
    }

    protected void setActivityInterface(Class<?> cls, AppInterfaces.ActivityCallBackInterface inface, boolean isRepeat) {
        ApplicationUtil.setActivityInterface(mContext, cls, inface, isRepeat);
    }
}
