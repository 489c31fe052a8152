/*
 * A base class for the app's fragments that inflates the layout from bringContentViewId, binds
 * ButterKnife, and then runs the init hooks in a fixed order. It registers itself on the default
 * EventBus in onCreate and unregisters in onDestroy. Toasts, progress and query dialogs are passed
 * on to the host BaseFragmentActivity. attachRefreshPage wraps a content view in a MultiStateView
 * for the loading, empty, error and no-network states, and links pull-to-refresh and the adapter's
 * load-more to the mPageEntity paging and a RefreshPageListener. setSuccessState(List) and
 * setErrorState(code, msg) then turn each page result into adapter updates, using a page size of
 * 10.
 */
package com.bank.klxy.fragment.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseFragmentActivity;
import com.bank.klxy.activity.base.ToolBarActivity;
import com.bank.klxy.entity.base.IPageMethod;
import com.bank.klxy.entity.base.PageEntity;
import com.bank.klxy.entity.event.BaseEventEntity;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.MsgDialog;
import com.bank.klxy.view.MultiStateView;
import com.bank.klxy.view.swipetoloadlayout.OnRefreshListener;
import com.bank.klxy.view.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Both refresh layouts lead to onRefreshListener, one through onRefresh and the other through
 * onloadRefresh. The adapter's load-more leads to onLoadMoreRequested. Scroll callbacks feed the
 * toolbar fade.
 */
public abstract class AppBaseFragment extends Fragment
implements IPageMethod,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ObservableScrollViewCallbacks,OnRefreshListener {
    /**
     * 当前Fragment的Activity
     */
    public BaseFragmentActivity activity;

    // --------------------- 生命周期函数begin -----------------------------------------------

    public Context context;
    /**
     * The paging cursor. It is reset on every refresh and advanced before each load-more, and
     * isRefreshPage() tells setSuccessState and setErrorState which of the two cases a result
     * belongs to.
     */
    protected PageEntity mPageEntity = new PageEntity();
    /**
     * Fragment对应的布局文件中的根布局View
     */
    public View mFragmentView;
    private int mLastScrollPosition;
    /**
     * 在BaseFragment中初始化好的容器view
     */
    public ViewGroup parentView;
    /**
     * Set only by attachRefreshPage2. Every state setter stops the spinner on whichever of the two
     * refresh layouts is non-null.
     */
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 下拉刷新layout
     */
    public BankRefreshLayout swipLayoutRes;
    /**
     * Null until attachLoadState runs. Every state setter returns early while it is null.
     */
    public MultiStateView mMultiStateView;
    /**
     * The paging branches of setSuccessState(List) and setErrorState use this without a null
     * check, so attachRefreshPage or attachRefreshPage2 must run before any page result arrives.
     */
    public BaseQuickAdapter baseQuickAdapter;
    /**
     * Receives onRefresh after the paging reset and onLoadMore after the page advance.
     */
    public RefreshPageListener mRefreshPageListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails with ClassCastException unless the host activity is a
        // BaseFragmentActivity.
        context = getActivity();
        activity = (BaseFragmentActivity) getActivity();
        mFragmentView = inflater.inflate(bringContentViewId(), container, false);
        return mFragmentView;
    }

    /**
     * Set in onViewCreated and released in onDestroy.
     */
    Unbinder unbinder;

    // ---- 此处去实现各生命周期函数与业务层对接方法 ----
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            // Views are bound before the init hooks run, so initViews and the hooks after it can
            // use the bound fields.
            unbinder = ButterKnife.bind(this, view);
        }
        // The hook order is fixed: intent data first, then constants, views, listeners and finally
        // the data load, so each step can rely on the ones before it.
        initIntent();
        initConstants();
        initViews();
        initEvents();
        setupData();
    }

    /**
     * The hint can change before the view exists, so onVisibleToUser and onGoneToUser overrides
     * should not assume bound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisibleToUser();
        } else {
            onGoneToUser();
        }
    }

    /**
     * 返回前台
     */
    public void onVisibleToUser() {
    }

    /**
     * 将要返回后台
     */
    public void onGoneToUser() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // activity and context are set before super.onCreate, so they are usable before
        // onCreateView.
        activity = (BaseFragmentActivity) getActivity();
        context = getActivity();
        super.onCreate(savedInstanceState);
        // EventBus throws when one subscriber is registered twice, so registration is checked
        // first. The empty onEvent below gives every subclass at least one @Subscribe method,
        // which register needs in order not to throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics are keyed by the concrete subclass name, and onPageStart and
        // onPageEnd are paired across resume and pause.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy, not onDestroyView, so events still arrive while the
        // view is destroyed and the fragment is kept. Handlers should not assume views then.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // --------------------- 生命周期函数end -----------------------------------------------

    // ----------------------EventBus相关begin-------------------------------------------------------

    @Subscribe
    public void onEvent(BaseEventEntity eventEntity) {
    }

    /**
     * Both post methods send to the default bus in the same way.
     */
    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    public void postEventInTopPage(Object object) {
        EventBus.getDefault().post(object);
    }

    // ---------------------EventBus相关end-------------------------------------------------------

    // ---------------------统一调用父类Actiby的相关方法begin-----------------------------
    @Override
    public void showToast(String message) {
        // These forwards use the activity field, which is null until onCreate or onCreateView has
        // run.
        this.activity.showToast(message);
    }

    @Override
    public void showToast(int resId) {
        this.activity.showToast(resId);
    }

    @Override
    public void showProgressDialog(String message) {
        this.activity.showProgressDialog(message);
    }

    @Override
    public void showProgressDialog() {
        // A null message is passed on to the host's progress dialog.
        showProgressDialog(null);
    }

    @Override
    public void dismissProgressDialog() {
        this.activity.dismissProgressDialog();
    }

    @Override
    public void hiddenKeyboard() {
        this.activity.hiddenKeyboard();
    }

    @Override
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener confirmClickListener, String confirmButton, DialogInterface.OnClickListener cancelClickListener, String cancelButton) {
        this.activity.showQueryDialog(title, message, confirmClickListener, confirmButton, cancelClickListener, cancelButton);
    }

    @Override
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener confirmClickListener, String confirmButton, DialogInterface.OnClickListener cancelClickListener, String cancelButton, boolean cancelable) {
        this.activity.showQueryDialog(title, message, confirmClickListener, confirmButton, cancelClickListener, cancelButton, cancelable);
    }

    @Override
    public void showQueryDialog(String message, DialogInterface.OnClickListener confirmClickListener, DialogInterface.OnClickListener cancelClickListener) {
        // Uses the title "提示" and the buttons "确定" and "取消".
        showQueryDialog("提示", message, confirmClickListener, "确定", cancelClickListener, "取消");
    }

    @Override
    public void showQueryDialog(String title, String message, DialogInterface.OnClickListener confirmClickListener) {
        // Cancel only dismisses the dialog.
        showQueryDialog(title, message, confirmClickListener, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, "取消");
    }

    public void showMsgDialog(String title, String msg, SheetCommonListener sheetListener) {
        // Each call builds and shows a new MsgDialog on the fragment's context.
        MsgDialog msgDialog = new MsgDialog(context, title, msg, sheetListener);
        msgDialog.show();
    }

    public void showMsgDialog(String title, String msg, int msgColorId, int okBtnId, SheetCommonListener sheetListener) {
        MsgDialog msgDialog = new MsgDialog(context, title, msg, sheetListener);
        // msgColorId and okBtnId are passed to MsgDialog as given before it is shown.
        msgDialog.setMessageColors(msgColorId);
        msgDialog.setYesBtn(okBtnId);
        msgDialog.show();
    }

    @Override
    public void dissmissQueryDialog() {
        this.activity.dissmissQueryDialog();
    }

    // ---------------------统一调用父类Actiby的相关方法end-----------------------------

    private int mDefualtAlpha = 0;
    /**
     * 255 is full opacity of the toolbar background.
     */
    private int ALPHA_END = 255;

    private void setupScrollFading(ObservableScrollView scrollView) {
        // The cast needs a ToolBarActivity host. Scroll callbacks are only attached when its
        // toolbar helper's overly flag is set.
        if (!((ToolBarActivity) getActivity()).mToolBarHelper.overly) {
            return;
        }
        scrollView.setScrollViewCallbacks(this);
    }
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        // The flag is checked again on every scroll event.
        if (!((ToolBarActivity) getActivity()).mToolBarHelper.overly){
            return;
        }

        // Only the scroll offset is used, not the first-scroll or dragging flags.
        updateAlpha(scrollY);

    }
    /**
     * The scroll offset is clamped to 0..300 and scaled linearly. For example, y=150 gives 0.5 and
     * alpha 127, y=-20 gives 0, and y=450 is clamped to 300 and gives 255.
     */
    private void updateAlpha(int y) {
        //让标题栏在0-从0-300变化的时候透明度慢慢变化到ALPHA_END
        float precent = (float) Math.min(Math.max(y, 0), 300) / 300;
        int alpha = mDefualtAlpha + (int) (precent * (ALPHA_END - mDefualtAlpha));
        ((ToolBarActivity) getActivity()).toolbar.getBackground().setAlpha(alpha);
        ((ToolBarActivity) getActivity()).toolbar.invalidate();
    }
    @Override
    public void onDownMotionEvent() {
    }
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    /**
     * 在传入contentView上添加State状态View
     *
     * @param contentView
     */
    public void attachLoadState(final View contentView) {
        // The state view is inflated without a parent. It takes the content view's place at the
        // same child index, because a view can have only one parent, and the content view becomes
        // its child. If the content view has no parent, the state view is not attached anywhere.
        mMultiStateView = (MultiStateView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_multi_state_view, null);
        ViewGroup contentRootView = (ViewGroup) contentView.getParent();
        if (contentRootView != null) {
            int index = contentRootView.indexOfChild(contentView);
            contentRootView.removeView(contentView);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentParams.gravity = Gravity.CENTER;
            contentRootView.addView(mMultiStateView, index, contentParams);
        }
        mMultiStateView.addView(contentView);
    }

    // ================================ 以下为Body区域视图配置begin =================================
    public void configEmptyState(int layoutRes) {
        // A resource id of zero or less is ignored.
        if (layoutRes <= 0) return;
        configEmptyState(LayoutInflater.from(getActivity()).inflate(layoutRes, null));
    }

    /**
     * Hides the default empty layout, shows the custom container, and replaces the container's
     * children with emptyView. A null view or a missing state view leaves everything unchanged.
     */
    public void configEmptyState(View emptyView) {
        if (emptyView == null) {
            return;
        }
        if (mMultiStateView != null) {
            ViewGroup empty_view_default = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup empty_view_self = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
            if (empty_view_default != null)
                empty_view_default.setVisibility(View.GONE);
            if (empty_view_self != null)
                empty_view_self.setVisibility(View.VISIBLE);
            if (empty_view_self != null) {
                empty_view_self.removeAllViewsInLayout();
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                contentParams.gravity = Gravity.CENTER;
                empty_view_self.addView(emptyView, contentParams);
            }
        }
    }

    /**
     * Shows the default empty layout with msg. An icon of zero or less keeps the current image
     * background.
     */
    public void configEmptyState(String msg, int icon) {
        if (mMultiStateView != null) {
            ViewGroup empty_view_default = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_default);
            ViewGroup empty_view_self = (ViewGroup) mMultiStateView.findViewById(R.id.layout_empty_view_self);
            if (empty_view_default != null)
                empty_view_default.setVisibility(View.VISIBLE);
            if (empty_view_self != null)
                empty_view_self.setVisibility(View.GONE);
            TextView mTvEmptyLabel = (TextView) mMultiStateView.findViewById(R.id.tv_empty_label);
            if (mTvEmptyLabel != null) {
                mTvEmptyLabel.setText(msg);
            }
            ImageView emptyIv = (ImageView) mMultiStateView.findViewById(R.id.iv_empty);
            if (emptyIv != null && icon > 0) {
                emptyIv.setBackgroundResource(icon);
            }
        }
    }
    /**
     * A resource id of zero or less is ignored.
     */
    public void configErrorState(int layoutRes) {
        if (layoutRes <= 0) return;
        configErrorState(LayoutInflater.from(getActivity()).inflate(layoutRes, null));
    }
    /**
     * Hides the default error layout and replaces the children of the custom error container with
     * errorView.
     */
    public void configErrorState(View errorView) {
        if (errorView == null) {
            return;
        }
        if (mMultiStateView != null) {
            ViewGroup empty_view_default = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_default);
            ViewGroup empty_view_self = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_self);
            if (empty_view_default != null)
                empty_view_default.setVisibility(View.GONE);
            if (empty_view_self != null)
                empty_view_self.setVisibility(View.VISIBLE);
            if (empty_view_self != null) {
                empty_view_self.removeAllViewsInLayout();
                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                contentParams.gravity = Gravity.CENTER;
                empty_view_self.addView(errorView, contentParams);
            }
        }
    }
    /**
     * The message goes to the TextView with id iv_error. A positive buttonIcon replaces the retry
     * button's background and clears its text.
     */
    public void configErrorState(String msg, int buttonIcon) {
        if (mMultiStateView != null) {
            ViewGroup empty_view_default = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_default);
            ViewGroup empty_view_self = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_self);
            if (empty_view_default != null)
                empty_view_default.setVisibility(View.VISIBLE);
            if (empty_view_self != null)
                empty_view_self.setVisibility(View.GONE);
            TextView mTvEmptyLabel = (TextView) mMultiStateView.findViewById(R.id.iv_error);
            if (mTvEmptyLabel != null) {
                mTvEmptyLabel.setText(msg);
            }
            Button retry_button = (Button) mMultiStateView.findViewById(R.id.bt_retry_button);
            if (retry_button != null && buttonIcon > 0) {
                retry_button.setBackgroundResource(buttonIcon);
                retry_button.setText("");
            }
        }
    }

    /**
     * headIcon replaces the error image only when it is positive. The retry button is shown with
     * the buttonIcon background when buttonIcon is positive, and hidden otherwise.
     */
    public void configErrorState(int headIcon,String msg, int buttonIcon) {
        if (mMultiStateView != null) {
            ViewGroup empty_view_default = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_default);
            ViewGroup empty_view_self = (ViewGroup) mMultiStateView.findViewById(R.id.layout_state_error_self);
            if (empty_view_default != null)
                empty_view_default.setVisibility(View.VISIBLE);
            if (empty_view_self != null)
                empty_view_self.setVisibility(View.GONE);
            ImageView head_iv=(ImageView)mMultiStateView.findViewById(R.id.icon_error);
            if(headIcon>0){
                head_iv.setImageResource(headIcon);
            }
            TextView mTvEmptyLabel = (TextView) mMultiStateView.findViewById(R.id.iv_error);
            if (mTvEmptyLabel != null) {
                mTvEmptyLabel.setText(msg);
            }
            Button retry_button = (Button) mMultiStateView.findViewById(R.id.bt_retry_button);
            if (retry_button != null && buttonIcon > 0) {
                retry_button.setVisibility(View.VISIBLE);
                retry_button.setBackgroundResource(buttonIcon);
                retry_button.setText("");
            } else {
                retry_button.setVisibility(View.GONE);
            }
        }
    }
    // ================================ 以下为Body区域视图配置end =================================
    public void setLoadingState() {
        // Does not stop the refresh spinners, unlike the other state setters.
        if (mMultiStateView == null) {
            return;
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    /**
     * 设置下拉刷新为空数据状态
     */
    public void setEmptyState() {
        // Shows the empty view and stops the spinners on both refresh layouts.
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
     * 重载空数据状态
     *
     * @param retryListener
     */
    public void setEmptyState(final View.OnClickListener retryListener) {
        // Each call replaces the tap handler of the empty view's fl_root. A tap shows loading,
        // runs onPreRetry, runs the listener, then runs onAfterRetry.
        if (mMultiStateView == null) {
            return;
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        mMultiStateView.getView(2).findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {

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
     * 设置下拉刷新为成功状态
     */
    public void setSuccessState() {
        // Shows the content and stops the spinners, without touching the adapter.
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
     * 设置下拉刷新为成功状态
     */
    public void setSuccessState(List itemList) {
        // Takes one page of results, with 10 items as a full page.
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
        // On a refresh, 7 items replace the data and close load-more, and exactly 10 replace the
        // data and leave load-more open. Null, an empty list or more than 10 items show the empty
        // view, whose tap refreshes.
        if (mPageEntity.isRefreshPage()) {
            if (itemList != null && itemList.size() > 0 && itemList.size() < 10) {
                baseQuickAdapter.setNewData(itemList);
                baseQuickAdapter.notifyDataSetChanged();
                baseQuickAdapter.loadMoreComplete();
                baseQuickAdapter.loadMoreEnd();
            } else if (itemList != null && itemList.size() > 0 && itemList.size() == 10) {
                baseQuickAdapter.setNewData(itemList);
                baseQuickAdapter.notifyDataSetChanged();
                baseQuickAdapter.loadMoreComplete();
            } else {
                setEmptyState(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefreshListener();
                    }
                });
            }
        } else {
            // On a load-more, 10 or more items are appended and load-more stays open. Fewer items,
            // including 0, are appended when the list is non-null, and load-more is closed.
            if (itemList != null && itemList.size() >= 10) {
                baseQuickAdapter.addData(itemList);
                baseQuickAdapter.notifyDataSetChanged();
                baseQuickAdapter.loadMoreComplete();
            } else {
                if (itemList != null) {
                    baseQuickAdapter.addData(itemList);
                }
                baseQuickAdapter.notifyDataSetChanged();
                baseQuickAdapter.loadMoreComplete();
                baseQuickAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Only a refresh that is not already showing content switches the page to an error view. Codes
     * "-1" and "-2" show the no-network view, and any other code shows the error view with msg and
     * a retry that refreshes. A failure while loading more toasts msg, keeps the items loaded and
     * steps the page back, and its load-more row asks for that page again when tapped.
     */
    public void setErrorState(String errorCode, String msg) {
        // errorCode must be non-null, because equals is called on it.
        if (mMultiStateView == null) {
            return;
        }
        if (mPageEntity != null) {
            if (mPageEntity.isRefreshPage()) {
                // When content is already shown, the list is kept. Only the spinners stop and msg
                // is toasted.
                if (mMultiStateView.getViewState() != MultiStateView.VIEW_STATE_CONTENT) {
                    if (errorCode.equals("-2") || errorCode.equals("-1")) {
                        //表示通信出错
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
                mPageEntity.setNextPape(mPageEntity.getNextPape() - 1);
                baseQuickAdapter.loadMoreFail();
                Toasts.showToast(msg);
            }
        }

    }

    // ----------------------配置布局相关-----------------------------------------------------------
    public void setErrorState(final View.OnClickListener retryClickListener) {
        // A null message and null button text leave the layout's own texts.
        setErrorState(retryClickListener, null);
    }

    public void setErrorState(final View.OnClickListener retryClickListener, String errorMsg) {
        setErrorState(retryClickListener, errorMsg, null);
    }

    /**
     * 配置网络错误的值
     *
     * @param retryClickListener 重试事件监听
     * @param errorMsg           错误提示
     * @param buttonText         按钮显示的文字
     */
    public void setErrorState(final View.OnClickListener retryClickListener, String errorMsg, String buttonText) {
        if (mMultiStateView == null) {
            return;
        }
        // The retry handler is replaced on every call, so only the latest listener runs.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

        // Texts are only overwritten when non-empty, so a text set by an earlier call stays.
        if (errorMsg != null && errorMsg.length() > 0) {
            TextView tvMsg = (TextView) mMultiStateView.getView(1).findViewById(R.id.iv_error);
            tvMsg.setText(errorMsg);
        }
        if (buttonText != null && buttonText.length() > 0) {
            TextView button = (TextView) mMultiStateView.getView(1).findViewById(R.id.bt_retry_button);
            button.setText(buttonText);
        }
        View button = mMultiStateView.getView(1).findViewById(R.id.bt_retry_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry first shows loading, then runs onPreRetry, the listener, and
                // onAfterRetry, in that order.
                setLoadingState();
                onPreRetry();
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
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
     * 设置界面处于无网络状况，链接无网络异常展示错误界面
     *
     * @param retryClickListener 重试点击事件
     */
    public void setNoNetworkState(final View.OnClickListener retryClickListener) {
        if (mMultiStateView == null) {
            return;
        }
        // A tap anywhere on the default no-network layout runs the same retry sequence as the
        // error button.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_NO_NETWORK);
        mMultiStateView.getView(4).findViewById(R.id.layout_state_not_network_default).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setLoadingState();
                onPreRetry();
                if (retryClickListener != null) {
                    retryClickListener.onClick(v);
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
     * Wraps viewgroup in the state view and shows loading at once. It makes this fragment the
     * refresh listener, and the load-more listener when isLoadMoreEnable is true, resetting paging
     * in that case. The adapter and listener it stores are needed by the page-result methods.
     */
    public void attachRefreshPage(ViewGroup viewgroup, BankRefreshLayout swipLayoutRes, BaseQuickAdapter baseQuickAdapter, boolean isLoadMoreEnable, RefreshPageListener refreshPageListener) {
        attachLoadState(viewgroup);
        setLoadingState();
        mRefreshPageListener = refreshPageListener;
        this.swipLayoutRes = swipLayoutRes;
        this.parentView = viewgroup;
        this.baseQuickAdapter = baseQuickAdapter;
        swipLayoutRes.setOnRefreshListener(this);
        swipLayoutRes.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        baseQuickAdapter.isFirstOnly(isLoadMoreEnable ? false : true);
        if (isLoadMoreEnable) {
            baseQuickAdapter.setOnLoadMoreListener(this);
            if (mPageEntity != null) {
                mPageEntity.reset();
            }
        }
    }

    /**
     * Implement of Refresh page
     *
     * @param viewgroup
     * @param swipLayoutRes
     * @param baseQuickAdapter
     * @param isLoadMoreEnable
     * @param refreshPageListener
     */
    public void attachRefreshPage2(ViewGroup viewgroup, SwipeToLoadLayout swipLayoutRes, BaseQuickAdapter baseQuickAdapter, boolean isLoadMoreEnable, RefreshPageListener refreshPageListener) {
        // Same as attachRefreshPage, but for a SwipeToLoadLayout, with refresh enabled. It does
        // not switch to the loading state.
        attachLoadState(viewgroup);
        mRefreshPageListener = refreshPageListener;
        this.swipeToLoadLayout = swipLayoutRes;
        this.parentView = viewgroup;
        this.baseQuickAdapter = baseQuickAdapter;
        swipLayoutRes.setOnRefreshListener(this);
        swipLayoutRes.setRefreshEnabled(true);
        baseQuickAdapter.isFirstOnly(isLoadMoreEnable ? false : true);
        if (isLoadMoreEnable) {
            baseQuickAdapter.setOnLoadMoreListener(this);
            if (mPageEntity != null) {
                mPageEntity.reset();
            }
        }
    }

    /**
     * Does nothing until an adapter has been attached. Otherwise it shows loading and runs the
     * refresh path.
     */
    public void loadOrRefresh() {
        if (baseQuickAdapter != null) {
            setLoadingState();
            onRefreshListener();
        }
    }

    /**
     * Paging is reset before the listener runs, so its request is for the first page and
     * setSuccessState handles the result as a refresh.
     */
    private void onRefreshListener() {
        if (mPageEntity != null) {
            mPageEntity.reset();
        }
        if (mRefreshPageListener != null) {
            mRefreshPageListener.onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Called by the SwipeRefreshLayout-based BankRefreshLayout.
        onRefreshListener();
    }

    @Override
    public void onloadRefresh() {
        // Called by SwipeToLoadLayout.
        onRefreshListener();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before onLoadMore, so the listener requests the next page. A failed
        // load-more steps it back in setErrorState.
        if (mPageEntity != null) {
            mPageEntity.nextPage();
        }
        if (mRefreshPageListener != null) {
            mRefreshPageListener.onLoadMore();
        }
    }

    /**
     * Runs after the loading state is shown and before the retry listener.
     */
    protected void onPreRetry() {

    }

    /**
     * Runs after the retry listener returns, not when the request it started finishes.
     */
    protected void onAfterRetry() {

    }
}
