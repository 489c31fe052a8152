/*
 * Holds one view per state plus content children, and shows only the children whose state matches
 * the current one. onFinishInflate classifies each inflated child once, by the ids it contains,
 * into mStateViews. A child missing from that map, such as one added after inflation, counts as
 * content. setViewState stores the state and toggles every child's visibility, and addView applies
 * the same rule to children that arrive late.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bank.klxy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 多状态布局：内容、错误、空数据、加载中、无网络，同一时间只显示当前状态的视图。
 * <p>
 * The state views are the children declared in the layout (layout_multi_state_view). Each one
 * belongs to the state whose ids it holds: the error view holds iv_error / bt_retry_button, the
 * empty view fl_root / tv_empty_label, the no-network view layout_state_not_network_default, and
 * a child holding none of them is the loading view. Views added later with addView are content.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_NO_NETWORK = 4;

    /**
     * Maps each inflated child to its state. It is filled only in onFinishInflate, so children
     * added later never appear in it.
     */
    private Map<View, Integer> mStateViews = new HashMap<>();
    /**
     * Until inflation ends, addView leaves visibility alone, because the children are not
     * classified yet.
     */
    private boolean mInflated = false;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // stateOf checks error, then empty, then no-network, so a child that holds ids from
            // two groups takes the first match.
            mStateViews.put(child, stateOf(child));
        }
        mInflated = true;
        // Applies the stored state, which defaults to content, now that every inflated child has a
        // state.
        setViewState(mViewState);
    }

    private int stateOf(View child) {
        if (holds(child, R.id.iv_error, R.id.bt_retry_button, R.id.layout_state_error_default, R.id.layout_state_error_self)) {
            return VIEW_STATE_ERROR;
        }
        if (holds(child, R.id.fl_root, R.id.tv_empty_label, R.id.layout_empty_view_default, R.id.layout_empty_view_self)) {
            return VIEW_STATE_EMPTY;
        }
        if (holds(child, R.id.layout_state_not_network_default)) {
            return VIEW_STATE_NO_NETWORK;
        }
        // A child with none of the listed ids falls through to loading, so any unmatched child in
        // the layout becomes the loading view.
        return VIEW_STATE_LOADING;
    }

    private boolean holds(View child, int... ids) {
        for (int id : ids) {
            if (child.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    private int stateOfChild(View child) {
        Integer state = mStateViews.get(child);
        return state == null ? VIEW_STATE_CONTENT : state;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mInflated) {
            child.setVisibility(stateOfChild(child) == mViewState ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取某个状态的视图，没有时返回 null
     */
    public View getView(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateOfChild(child) == state) {
                // Returns the first child in layout order that has the state; when several
                // children are content, only the first is returned.
                return child;
            }
        }
        return null;
    }

    public int getViewState() {
        return mViewState;
    }

    /**
     * 切换状态：只显示该状态的视图
     */
    public void setViewState(int state) {
        mViewState = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(stateOfChild(child) == state ? View.VISIBLE : View.GONE);
        }
    }
}
