/*
 * Builds a screen root: a transparent, full-size FrameLayout that holds the caller's inflated
 * layout with a toolbar layered over it. The constructor's steps depend on each other: the
 * container is created first, the user layout is then added to it, and the toolbar is inflated
 * into it last. The overly flag decides two things: whether the user layout is pushed down by the
 * theme's action bar height, and whether the toolbar's bottom line is shown. hideTitleBar and
 * showTitleBar later toggle the toolbar and recompute that top offset.
 */
package com.bank.klxy.util.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bank.klxy.R;

public class ToolBarHelper {

    private Context mContext;
    private FrameLayout mContentView; // 根View
    private View mUserView; // 用户View
    private Toolbar mToolBar; // toolbar
    private LayoutInflater mInflater;
    private static int[] ATTRS = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    /**
     * Changing this through setOverly only stores it; the layout changes on the next showTitleBar
     * call.
     */
    public boolean overly; //是否悬浮状态栏

    public ToolBarHelper(Context context, int layoutId , boolean overly) {
        this.mContext = context;
        this.overly = overly;
        mInflater = LayoutInflater.from(mContext);
        // The order is required: initUserView adds to mContentView, and the toolbar must be added
        // after the user view so it is drawn above it.
        initContentView();
        initUserView(layoutId);
        initToolBar();
    }

    public void setOverly(boolean overly) {
        this.overly = overly;
    }

    private void initContentView() {
        mContentView = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

        mContentView.setLayoutParams(params);
    }

    private void initToolBar() {
        // Inflating with mContentView as the root attaches the toolbar layout and returns the
        // container, so findViewById searches the container to locate the toolbar.
        mToolBar = (Toolbar) mInflater.inflate(R.layout.layout_toolbar, mContentView).findViewById(R.id.id_tool_bar);
        // In overlay mode the content runs under the toolbar, so the divider line is hidden.
        if (overly){
            hideTitleBottomLine();
        }else {
            showTitleBottomLine();
        }
    }

    public void hideTitleBottomLine() {
        if (mToolBar == null){
            return;
        }
        // The toolbar layout may lack this line view; if it is not found, nothing happens.
        View v = mToolBar.findViewById(R.id.line_titlebar);
        if (v != null){
            v.setVisibility(View.GONE);
        }
    }
    public void showTitleBottomLine() {
        if (mToolBar == null){
            return;
        }
        View v = mToolBar.findViewById(R.id.line_titlebar);
        if (v != null){
            v.setVisibility(View.VISIBLE);
        }
    }

    private void initUserView(int layoutId) {
        // It is inflated without a parent, so the FrameLayout params set below decide its size.
        mUserView = mInflater.inflate(layoutId, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int mActionBarHeight = getActionBarHeight();
        // With overlay the content starts at the top, under the toolbar. Otherwise it starts below
        // it: an action bar size of 56dp at density 3 gives a 168 px margin.
        params.topMargin =overly ? 0 :mActionBarHeight;
        mContentView.addView(mUserView, params);
    }

    public int getActionBarHeight() {
        int actionBarHeight = 0;
        // Resolves actionBarSize from the current theme; getDimension converts it to pixels and
        // yields 0 if the attribute is unset.
        TypedArray actionbarSizeTypedArray = mContext.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
        return actionBarHeight;
    }

    /**
     * set the background of the contentView to the color
     *
     * @param color the color in RGB
     */
    public void setContentBackground(int color) {
        mContentView.setBackgroundColor(color);
    }

    /**
     * set the background of the contentView to the colorRes
     *
     * @param colorRes the color resource
     */
    public void setContentBackgroundResource(int colorRes) {
        mContentView.setBackgroundResource(colorRes);
    }

    /**
     * @return the userview
     */
    public View getUserView() {
        return mUserView;
    }

    /**
     * @return get the contentview
     */
    public FrameLayout getContentView() {
        return mContentView;
    }

    /**
     * @return get the mToolBar
     */
    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * 隐藏toolbar
     */
    public void hideTitleBar() {
        mToolBar.setVisibility(View.GONE);
        // This cast is valid because initUserView added the view with FrameLayout.LayoutParams.
        FrameLayout.MarginLayoutParams mp = (FrameLayout.MarginLayoutParams) mUserView.getLayoutParams();
        mp.topMargin = 0;
        mUserView.setLayoutParams(mp);
    }

    /**
     * 显示toolbar
     */
    public void showTitleBar() {
        mToolBar.setVisibility(View.VISIBLE);
        int mActionBarHeight = getActionBarHeight();
        FrameLayout.MarginLayoutParams mp = (FrameLayout.MarginLayoutParams) mUserView.getLayoutParams();
        // Uses the same rule as initUserView, with the current overly value.
        mp.topMargin = overly ? 0 :mActionBarHeight;
        mUserView.setLayoutParams(mp);
    }

}
