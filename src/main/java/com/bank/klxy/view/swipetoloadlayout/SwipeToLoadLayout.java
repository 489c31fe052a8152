/*
 * Implements pull-to-refresh around one content child. onInterceptTouchEvent starts a drag once
 * the finger moves down past the touch slop while the content cannot scroll up, and onTouchEvent
 * then moves the content by half the finger distance. A release past the refresh height enters
 * refreshing and calls the listener; any other release springs back. setRefreshing is both the way
 * out of refreshing and the way to show it from code.
 */
package com.bank.klxy.view.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新布局：包住一个内容视图，内容已在顶部时向下拉超过刷新高度再松手，显示进度圈并回调
 * OnRefreshListener.onloadRefresh()，直到 setRefreshing(false)。
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener mListener;
    private boolean mRefreshEnabled = true;
    private boolean mRefreshing = false;
    private ProgressBar mProgressBar;
    /**
     * 64 dp in pixels. It is both the release threshold and the offset the content keeps while
     * refreshing.
     */
    private int mRefreshHeight;
    private int mTouchSlop;
    private float mDownY;
    private boolean mDragging = false;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (64 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mProgressBar = new ProgressBar(context);
        mProgressBar.setVisibility(View.GONE);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Centres the 40 dp circle in the 64 dp strip that the content moves out of: (64 - 40) / 2
        // puts it 12 dp from the top.
        params.topMargin = (mRefreshHeight - size) / 2;
        // The progress bar is a child too, which is why getTarget skips it by identity.
        addView(mProgressBar, params);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mProgressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // The content moves without animation, jumping straight to the refresh height or back to
        // 0.
        moveTarget(refreshing ? mRefreshHeight : 0);
    }

    /**
     * 内容视图：除进度圈以外的第一个子视图
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgressBar) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void moveTarget(float offset) {
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // No drag starts while refresh is disabled, while already refreshing, with no content, or
        // while the content can still scroll up, so normal scrolling takes priority.
        if (!mRefreshEnabled || mRefreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement beyond the slop starts a drag; moving up never does.
                if (ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        // Halving the distance gives resistance: a 200 px pull moves the content 100 px, so the
        // finger must travel twice mRefreshHeight to trigger a refresh. Upward pulls clamp to 0.
        float offset = Math.max(0, (ev.getY() - mDownY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTarget(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A cancelled gesture never refreshes, even when it is past the threshold.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= mRefreshHeight) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onloadRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
