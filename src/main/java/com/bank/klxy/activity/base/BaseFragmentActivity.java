/*
 * Base activity for list screens that load data in pages. onCreate turns on a dark-font immersive
 * status bar, sets the layout, runs the subclass setup hooks in a fixed order and registers on the
 * default EventBus, and onDestroy undoes each of these. attachRefreshPage or attachRefreshPage2
 * wraps a view in a MultiStateView and links a pull-to-refresh layout and a BaseQuickAdapter to
 * this activity. Refresh and load-more gestures then reset or advance mPageEntity and call the
 * RefreshPageListener. The results come back through setSuccessState(List) or setErrorState(code,
 * msg), which replace or append list data or show the empty, error or no-network page. The class
 * also offers toasts, progress and confirm dialogs, and fades the toolbar while the page scrolls.
 */
package com.bank.klxy.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bank.klxy.R;
import com.bank.klxy.entity.base.IPageMethod;
import com.bank.klxy.entity.base.PageEntity;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.util.common.MyEventBus;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.MsgDialog;
import com.bank.klxy.view.MultiStateView;
import com.bank.klxy.view.swipetoloadlayout.OnRefreshListener;
import com.bank.klxy.view.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both refresh interfaces so that either a SwipeRefreshLayout (onRefresh) or a
 * SwipeToLoadLayout (onloadRefresh) can call back here, plus the adapter's load-more callback and
 * the observable scroll callbacks.
 */
public abstract class BaseFragmentActivity extends ToolBarActivity implements IPageMethod, SwipeRefreshLayout
                .OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ObservableScrollViewCallbacks,
                OnRefreshListener {


        /**
         * activity and context both point at this instance once onCreate has assigned them and are
         * null before that, so showToast, the dialogs and attachLoadState need onCreate to have
         * run.
         */
        protected FragmentActivity activity;
        protected Context context;

        /**
         * Built lazily by showProgressDialog and set back to null by dismissProgressDialog, so the
         * next show after a dismiss builds a new dialog.
         */
        protected ProgressDialog progressDialog;
        /**
         * Holds the last dialog built by showQueryDialog, so a new one can close it first and
         * onDestroy can close it too.
         */
        protected AlertDialog alertDialog;
        public View mFragmentView;

        private static Toast mToast;
        protected ImmersionBar mImmersionBar;

        /**
         * Paging state shared by the refresh, load-more, success and error paths: reset on attach
         * and on every refresh, advanced on each load more, stepped back when a load more fails.
         */
        protected PageEntity mPageEntity = new PageEntity();

        /**
         * This listener and the views and adapter below stay null until attachRefreshPage or
         * attachRefreshPage2 sets them, which is why the state methods check them before use.
         */
        public RefreshPageListener mRefreshPageListener;
        public BaseQuickAdapter baseQuickAdapter;

        public MultiStateView mMultiStateView;
        public SwipeRefreshLayout swipLayoutRes;

        public ViewGroup parentView;

        /**
         * Replaced on every setContentView call, so onDestroy unbinds only the most recent
         * binding.
         */
        Unbinder unbinder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The status bar is set up before the layout is set, and onDestroy releases it
                // through mImmersionBar.destroy().
                mImmersionBar = ImmersionBar.with(this);
                mImmersionBar.statusBarDarkFont(true).init();
                // This call goes through the setContentView override below, so ButterKnife fields
                // are bound before initViews reads them.
                setContentView(bringContentViewId());
                // context and activity are assigned before the hooks run, because the hooks may
                // show toasts or dialogs that read context.
                context = this;
                activity = this;
                // Hook order: intent extras, then constants, then views, then listeners, then
                // data, so each step can use what the earlier ones prepared.
                initIntent();
                initConstants();
                initViews();
                initEvents();
                setupData();
                // EventBus throws if a subscriber registers twice, so registration is skipped when
                // this instance is already registered.
                if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                }
        }

        @Override
        public void setContentView(@LayoutRes int layoutResID) {
                super.setContentView(layoutResID);
                unbinder = ButterKnife.bind(this);
        }

        @Override
        public void setContentView(View view) {
                super.setContentView(view);
                unbinder = ButterKnife.bind(this);
        }

        @Override
        public void setContentView(View view, ViewGroup.LayoutParams params) {
                super.setContentView(view, params);
                unbinder = ButterKnife.bind(this);
        }

        @Override
        protected void onStart() {
                super.onStart();
        }

        @Override
        protected void onResume() {
                super.onResume();

                // The page is named by the runtime class, so each subclass is reported as its own
                // page; onPause ends that same name.
                MobclickAgent.onPageStart(getClass().getName());
                MobclickAgent.onResume(this);
        }

        @Override
        protected void onPause() {
                super.onPause();
                MobclickAgent.onPageEnd(getClass().getName());
                MobclickAgent.onPause(this);
        }

        @Override
        protected void onStop() {
                super.onStop();
        }

        @Override
        protected void onDestroy() {
                // Teardown unregisters from the bus first, so no event reaches a half-destroyed
                // page, then closes the confirm dialog, releases the status bar and unbinds views
                // before super.onDestroy.
                EventBus.getDefault().unregister(this);
                dissmissQueryDialog();
                mImmersionBar.destroy();
                unbinder.unbind();
                super.onDestroy();
        }

        /**
         * 本页面自己消化事件
         *
         * @param message 消息封装体
         */
        public void postEventInTopPage(Object message) {
                // Posts on the page-scoped bus from MyEventBus, not on the default bus that
                // postEvent uses and onCreate registers this activity on.
                MyEventBus.getPageScopeInstance().post(message);
        }

        /**
         * 希望向外面通知
         *
         * @param message 消息封装体
         */
        public void postEvent(Object message) {
                EventBus.getDefault().post(message);
        }

        /**
         * 展示吐司
         *
         * @param msg 具体内容
         */
        @Override
        public void showToast(String msg) {
                // mToast is static, so one Toast is shared by every activity of this type. It is
                // built with the application context, and after that only its text is
                // replaced, so a new message takes the place of the visible one instead of
                // queueing behind it.
                if (mToast == null) {
                        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
                } else {
                        mToast.setText(msg);
                }
                mToast.show();
        }

        @Override
        public void showToast(int msgId) {
                if (mToast == null) {
                        // Same shared-Toast scheme as the String overload, with the text taken
                        // from a string resource id.
                        mToast = Toast.makeText(context.getApplicationContext(), msgId, Toast.LENGTH_SHORT);
                } else {
                        mToast.setText(msgId);
                }
                mToast.show();
        }

        @Override
        public void showProgressDialog(String note) {
                try {
                        // Built once and reused while the field is non-null; a touch outside does
                        // not close it.
                        if (progressDialog == null) {
                                progressDialog = new ProgressDialog(this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setCanceledOnTouchOutside(false);
                        }

                        // A null or empty note leaves whatever message the reused dialog already
                        // shows.
                        if (!TextUtils.isEmpty(note)) {
                                progressDialog.setMessage(note);
                        }

                        // Showing only when hidden keeps repeated calls from stacking dialogs.
                        if (!progressDialog.isShowing()) {
                                progressDialog.show();
                        }
                } catch (Exception e) {
                        // Any exception from building or showing the dialog is printed and
                        // dropped, so the caller goes on.
                        e.printStackTrace();
                }

        }

        @Override
        public void showProgressDialog() {
                // A null note keeps the current message.
                showProgressDialog(null);
        }

        @Override
        public void dismissProgressDialog() {
                try {
                        // The field is cleared only after a dismiss; a dialog that exists but is
                        // hidden is kept for reuse.
                        if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        @Override
        public void showQueryDialog(String title, String message, DialogInterface.OnClickListener successListener,
                        String successText, DialogInterface.OnClickListener cancelListener, String cancelText) {
                // Closes any dialog still open so that alertDialog always refers to the one on
                // screen.
                dissmissQueryDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(successText, successListener);
                builder.setNegativeButton(cancelText, cancelListener);
                alertDialog = builder.create();
                alertDialog.show();
        }


        @Override
        public void showQueryDialog(String title, String message, DialogInterface.OnClickListener successListener,
                        String successText, DialogInterface.OnClickListener cancelListener, String cancelText,
                        boolean cancelable) {
                dissmissQueryDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(successText, successListener);
                builder.setNegativeButton(cancelText, cancelListener);
                // With cancelable false, back and outside taps cannot close the dialog; only the
                // buttons can.
                builder.setCancelable(cancelable);
                alertDialog = builder.create();
                alertDialog.show();
        }

        @Override
        public void showQueryDialog(String message, DialogInterface.OnClickListener successListener,
                        DialogInterface.OnClickListener cancelListener) {
                // Supplies a fixed default title and confirm and cancel labels for the full
                // overload.
                showQueryDialog("提示", message, successListener, "确定", cancelListener, "取消");
        }


        @Override
        public void showQueryDialog(String title, String message, DialogInterface.OnClickListener successListener) {
                // The default cancel action only dismisses the dialog.
                showQueryDialog(title, message, successListener, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                        }
                }, "取消");
        }

        /**
         * Single positive button and not cancelable, so the user has to press that button to leave
         * the dialog.
         */
        public void showQueryDialog(String title, String message, DialogInterface.OnClickListener successListener,
                        String successText) {
                dissmissQueryDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(successText, successListener);
                builder.setCancelable(false);
                alertDialog = builder.create();
                alertDialog.show();
        }


        /**
         * 自定义dialog 功能同showQueryDialog
         *
         * @param title    标题
         * @param message  内容
         * @param listener 回调
         */

        public void showMsgDialog(String title, String message, SheetCommonListener listener) {
                // MsgDialog is not kept in alertDialog, so dissmissQueryDialog and onDestroy do
                // not close it.
                new MsgDialog(context, title, message, listener).show();
        }

        /**
         * 自定义dialog 功能同showQueryDialog
         *
         * @param title      标题
         * @param message    信息
         * @param cancelable 是否可返回
         * @param listener   回调
         */
        public void showMsgDialog(String title, String message, boolean cancelable, SheetCommonListener listener) {
                MsgDialog msgDialog = new MsgDialog(context, title, message, listener);
                // Only false is applied; true leaves the MsgDialog's own default.
                if (!cancelable) {
                        msgDialog.setCancelable(false);
                }
                msgDialog.show();
        }

        /**
         * 自定义dialog 功能同showQueryDialog
         *
         * @param title     标题
         * @param message   信息
         * @param btnId     信息颜色
         * @param btnString 按钮文字
         * @param listener  回调
         */
        public void showMsgDialog(String title, String message, int btnId, int btnString, SheetCommonListener
                        listener) {
                MsgDialog dialog = new MsgDialog(context, title, message, listener);
                dialog.setMessageColors(btnId);
                dialog.setYesBtn(btnString);
                dialog.show();

        }

        @Override
        public void dissmissQueryDialog() {
                // Does nothing when no dialog was built or the current one is already hidden.
                if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        alertDialog.cancel();
                }
        }

        @Override
        public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // The toolbar fades only when the toolbar helper's overly flag is set; otherwise
                // scrolling leaves its alpha alone.
                if (!((ToolBarActivity) activity).mToolBarHelper.overly) {
                        return;
                }
                updateAlpha(scrollY);
        }

        @Override
        public void onDownMotionEvent() {

        }

        @Override
        public void onUpOrCancelMotionEvent(ScrollState scrollState) {

        }


        /**
         * The toolbar alpha goes from mDefualtAlpha at the top to ALPHA_END once the page has
         * scrolled the full range.
         */
        private int mDefualtAlpha = 0;
        private int ALPHA_END = 255;//0xff

        private void updateAlpha(int scrollY) {
                // Scroll is clamped to 0..300 and mapped linearly: scrollY 150 gives percent 0.5
                // and alpha (int)(0.5 * 255) = 127, scrollY -20 gives 0, and scrollY 450 gives
                // 255.
                int total = 300;
                float percent = (float) Math.min(Math.max(scrollY, 0), total) / total;
                int alpha = mDefualtAlpha + (int) (percent * (ALPHA_END - mDefualtAlpha));
                ((ToolBarActivity) activity).toolbar.getBackground().setAlpha(alpha);
                ((ToolBarActivity) activity).toolbar.invalidate();
        }

        public void attachLoadState(View mView) {
                // Inflated without a parent, so its layout params come from the FrameLayout params
                // added below.
                mMultiStateView = (MultiStateView) LayoutInflater.from(context).inflate(R.layout
                                .layout_multi_state_view,
                        null);
                // The state view takes mView's place and index in the parent, filling it and
                // centered, and mView becomes its child; if mView has no parent, the state view
                // only wraps it and is not added to any view.
                ViewGroup parent = (ViewGroup) mView.getParent();
                if (parent != null) {
                        int index = parent.indexOfChild(mView);
                        parent.removeView(mView);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.CENTER;
                        parent.addView(mMultiStateView, index, params);
                }
                mMultiStateView.addView(mView);
        }

        /**
         * @param mView            添加多状态式图层的父控件
         * @param swipLayoutRes    下拉刷新图层
         * @param baseQuickAdapter 适配器
         * @param canLoadMore      是否开启加载更多
         */
        public void attachRefreshPage(ViewGroup mView, SwipeRefreshLayout swipLayoutRes, BaseQuickAdapter
                        baseQuickAdapter, boolean canLoadMore, RefreshPageListener listener) {
                // mView is wrapped first, then the listener, refresh layout, parent and adapter
                // are stored so the refresh and state methods can find them later.
                attachLoadState(mView);
                this.mRefreshPageListener = listener;
                this.swipLayoutRes = swipLayoutRes;
                this.parentView = mView;
                this.baseQuickAdapter = baseQuickAdapter;
                // The refresh gesture calls onRefresh on this activity, which resets paging and
                // calls the listener.
                swipLayoutRes.setOnRefreshListener(this);
                swipLayoutRes.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                                .holo_red_light, android.R.color
                                .holo_orange_light, android.R.color.holo_green_light);
                // The adapter's isFirstOnly flag is set to the opposite of canLoadMore.
                baseQuickAdapter.isFirstOnly(!canLoadMore);
                if (canLoadMore) {
                        // Load more is wired only when requested, and paging starts again from its
                        // reset state.
                        baseQuickAdapter.setOnLoadMoreListener(this);
                        if (mPageEntity != null) {
                                mPageEntity.reset();
                        }

                }
        }

        /**
         * @param mView            添加多状态式图层的父控件
         * @param swipLayoutRes    下拉刷新图层
         * @param baseQuickAdapter 适配器
         * @param canLoadMore      是否开启加载更多
         */
        public void attachRefreshPage2(ViewGroup mView, SwipeToLoadLayout swipLayoutRes, BaseQuickAdapter
                        baseQuickAdapter, boolean canLoadMore, RefreshPageListener listener) {
                attachLoadState(mView);
                this.mRefreshPageListener = listener;
                // Only this variant sets swipeToLoadLayout, and the state methods stop the spinner
                // on whichever of the two layouts is non-null.
                this.swipeToLoadLayout = swipLayoutRes;
                this.parentView = mView;
                this.baseQuickAdapter = baseQuickAdapter;
                swipLayoutRes.setOnRefreshListener(this);
                // Pull refresh is switched on explicitly for this layout.
                swipLayoutRes.setRefreshEnabled(true);
                baseQuickAdapter.isFirstOnly(!canLoadMore);
                if (canLoadMore) {
                        baseQuickAdapter.setOnLoadMoreListener(this);
                        if (mPageEntity != null) {
                                mPageEntity.reset();
                        }

                }
        }

        private SwipeToLoadLayout swipeToLoadLayout;

        /**
         * 加载中并刷新
         */
        public void loadOrRefresh() {
                // Does nothing until an attach call has set the adapter; otherwise it shows the
                // loading page, resets paging and asks the listener for data.
                if (baseQuickAdapter != null) {
                        setLoadingState();
                        onRefreshListener();
                }
        }


        /**
         * 移除page
         */
        public void removeMultiStateView() {
                if (mMultiStateView == null) {
                        return;
                }
                // Removing the state page means switching to the content state, which also stops
                // any refresh spinner.
                setSuccessState();
        }

        /**
         * 加载中
         */
        public void setLoadingState() {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        }

        /**
         * 显示内容
         */
        public void setSuccessState() {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (swipLayoutRes != null) {
                        swipLayoutRes.setRefreshing(false);
                }
                if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                }
        }

        /**
         * 请求后数据填充
         */
        public void setSuccessState(List dataList) {

                // Needs an attach call to have set baseQuickAdapter, which is used without a check
                // below, and unlike setSuccessState() it also makes the SwipeToLoadLayout visible.
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (swipLayoutRes != null) {
                        swipLayoutRes.setRefreshing(false);
                }
                if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                }
                // The paging state picks the path. On a refresh, 10 items replace the adapter's
                // data and 0 items or null show the empty page, where a tap refreshes again. On a
                // load more, 5 items are appended and the load-more row completes, and 0 items
                // mark the end of the list.
                if (mPageEntity.isRefreshPage()) {
                        if (dataList != null && dataList.size() > 0) {
                                baseQuickAdapter.setNewData(dataList);
                                baseQuickAdapter.notifyDataSetChanged();
                        } else {
                                setEmptyState(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                onRefreshListener();
                                        }
                                });
                        }
                } else {
                        if (dataList == null || dataList.size() == 0) {
                                baseQuickAdapter.loadMoreEnd();
                        } else {
                                baseQuickAdapter.addData(dataList);
                                baseQuickAdapter.notifyDataSetChanged();
                                baseQuickAdapter.loadMoreComplete();
                        }
                }
        }

        /**
         * 暂无数据
         */
        public void setEmptyState() {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                if (swipLayoutRes != null) {
                        swipLayoutRes.setRefreshing(false);
                }
                if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                }
        }


        /**
         * 暂无数据 自定义 option
         *
         * @param emptyText 显示文案
         * @param iconRes   显示图标
         */
        public void configEmptyState(String emptyText, int iconRes) {
                // Shows the default empty layout, hides the custom one and sets its label. An
                // iconRes of 0 or less keeps the current icon. Any exception while finding or
                // changing the views is printed and dropped.
                if (mMultiStateView != null) {
                        try {
                                ViewGroup viewGroup = (ViewGroup) mMultiStateView.findViewById(R.id
                                        .layout_empty_view_default);
                                ViewGroup viewGroup2 = (ViewGroup) mMultiStateView.findViewById(R.id
                                        .layout_empty_view_self);
                                if (viewGroup != null) {
                                        viewGroup.setVisibility(View.VISIBLE);
                                }
                                if (viewGroup2 != null) {
                                        viewGroup2.setVisibility(View.GONE);
                                }
                                TextView textView = (TextView) mMultiStateView.findViewById(R.id.tv_empty_label);
                                if (textView != null) {
                                        textView.setText(emptyText);
                                }
                                ImageView iv_empty = (ImageView) mMultiStateView.findViewById(R.id.iv_empty);
                                if (iv_empty != null && iconRes > 0) {
                                        iv_empty.setBackgroundResource(iconRes);
                                }
                        } catch (RuntimeException e) {
                                e.printStackTrace();
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        }

        /**
         * 暂无数据
         */
        public void setEmptyState(View.OnClickListener retryListener) {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                // A tap on fl_root in the state view's child 2 shows loading, runs onPreRetry,
                // then the listener, then onAfterRetry. The listener is called directly, so
                // onAfterRetry runs as soon as it returns, not when new data arrives.
                mMultiStateView.getView(2).findViewById(R.id.fl_root).setOnClickListener
                                (new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                setLoadingState();
                                                onPreRetry();
                                                if (retryListener != null) {
                                                        retryListener.onClick(v);
                                                }
                                                onAfterRetry();
                                        }
                                });
                if (swipLayoutRes != null) {
                        swipLayoutRes.setRefreshing(false);
                }
                if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                }
        }

        /**
         * 错误状态
         *
         * @param errorCode 错误码，-1/-2 时显示无网状态
         * @param msg       错误信息
         */
        public void setErrorState(String errorCode, String msg) {
                if (mMultiStateView == null) {
                        return;
                }
                // An error replaces the page only on a refresh while content is not being shown. A
                // failed load more is toasted, the list stays, and the page steps back for the
                // load-more row to ask for it again when tapped. Codes
                // "-1" and "-2" are compared as strings and show the no-network page. Both retries
                // reset paging and call the refresh listener.
                if (mPageEntity != null) {
                        if (mPageEntity.isRefreshPage()) {
                                if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                                        if ("-2".equals(errorCode) || "-1".equals(errorCode)) {
                                                setNoNetworkState(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                                onRefreshListener();
                                                        }
                                                });
                                        } else {
                                                setErrorState(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                                onRefreshListener();
                                                        }
                                                }, msg);
                                        }
                                } else {
                                        if (swipLayoutRes != null) {
                                                swipLayoutRes.setRefreshing(false);
                                        }
                                        if (swipeToLoadLayout != null) {
                                                swipeToLoadLayout.setRefreshing(false);
                                        }
                                        Toasts.showToast(msg);
                                }
                        } else {
                                // onLoadMoreRequested advanced the page before the request, so
                                // taking one off makes the next load-more tap request the same
                                // page again.
                                mPageEntity.setNextPape(mPageEntity.getNextPape() - 1);
                                baseQuickAdapter.loadMoreFail();
                                Toasts.showToast(msg);
                        }
                }
        }

        public void setErrorState(View.OnClickListener retryListener) {
                // Passes null for the missing message and button text; null or empty values keep
                // the texts already in the error layout.
                setErrorState(retryListener, null);
        }

        public void setErrorState(View.OnClickListener retryListener, String msg) {
                setErrorState(retryListener, msg, null);
        }

        /**
         * 错误
         */
        public void setErrorState(View.OnClickListener retryListener, String msg, String btnContent) {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                // The error text is set only for a non-empty msg; otherwise the text from an
                // earlier call stays.
                if (msg != null && msg.length() > 0) {
                        ((TextView) mMultiStateView.getView(1).findViewById(R.id
                                .iv_error)).setText(msg);
                }

                // The retry button is visible when btnContent or a retry listener is given;
                // without btnContent it keeps its text.
                if (btnContent != null && btnContent.length() > 0) {
                        ((TextView) mMultiStateView.getView(1).findViewById(R.id
                                .bt_retry_button)).setVisibility(View.VISIBLE);
                        ((TextView) mMultiStateView.getView(1).findViewById(R.id
                                .bt_retry_button)).setText
                                        (btnContent);
                } else {
                        ((TextView) mMultiStateView.getView(1).findViewById(R.id
                                .bt_retry_button)).setVisibility(retryListener != null ? View.VISIBLE : View.GONE);
                }
                // A click handler is set only when a listener is given, so with null the button
                // keeps any handler from an earlier call.
                if (retryListener != null) {
                        mMultiStateView.getView(1).findViewById(R.id.bt_retry_button)
                                .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // Same retry sequence as on the empty page: loading,
                                                // onPreRetry, the listener, then onAfterRetry.
                                                setLoadingState();
                                                onPreRetry();
                                                if (retryListener != null) {
                                                        retryListener.onClick(v);
                                                }
                                                onAfterRetry();
                                        }
                                });
                }
        }

        /**
         * 无网
         */
        public void setNoNetworkState(View.OnClickListener retryListener) {
                if (mMultiStateView == null) {
                        return;
                }
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK);
                // A tap anywhere on the default no-network layout in the state view's child 4 runs
                // the retry sequence, and the refresh spinners stop below.
                mMultiStateView.getView(4).findViewById(R.id
                                .layout_state_not_network_default).setOnClickListener(new View
                                .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                setLoadingState();
                                onPreRetry();
                                if (retryListener != null) {
                                        retryListener.onClick(v);
                                }
                                onAfterRetry();
                        }
                });
                if (swipLayoutRes != null) {
                        swipLayoutRes.setRefreshing(false);
                }
                if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(false);
                }
        }

        /**
         * Empty hook that subclasses can override; it runs after the loading state is shown and
         * before the retry listener.
         */
        protected void onPreRetry() {

        }

        /**
         * Empty hook that runs right after the retry listener returns.
         */
        protected void onAfterRetry() {

        }

        /**
         * Every refresh path leads here: paging is reset before the listener is called, so
         * onRefresh requests the first page.
         */
        private void onRefreshListener() {
                if (mPageEntity != null) {
                        mPageEntity.reset();
                }
                if (mRefreshPageListener != null) {
                        mRefreshPageListener.onRefresh();
                }
        }

        /**
         * SwipeRefreshLayout 刷新控件
         */
        @Override
        public void onRefresh() {
                // Called by the SwipeRefreshLayout after a pull.
                onRefreshListener();
        }

        /**
         * 刷新
         */
        @Override
        public void onloadRefresh() {
                //swipeToLoadLayout 刷新
                onRefreshListener();
        }

        /**
         * 加载更多
         */
        @Override
        public void onLoadMoreRequested() {
                // The page is advanced before onLoadMore is called, so the listener reads the next
                // page; a failure steps it back in setErrorState.
                if (mPageEntity != null) {
                        mPageEntity.nextPage();
                }
                if (mRefreshPageListener != null) {
                        mRefreshPageListener.onLoadMore();
                }
        }

}
