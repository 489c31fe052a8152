/*
 * A vertical filter widget with a row of tabs, a thin divider and a frame that stacks, from bottom
 * to top, the caller's content view, a dim mask and one popup view per tab. setDropDownMenu must
 * run once before use. It creates the tabs and the popups, and both are indexed by tab position.
 * switchMenu shows the chosen popup and the mask. closeMenu hides them and stores in tabSel
 * whether that tab holds a filter. showTab gets the colour and arrow for each tab from two things:
 * whether it is open and whether it has an active filter.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter bar: one tab per header over a content view. Tapping a tab drops its popup view down
 * over the content behind a dim mask; tapping the same tab or the mask closes it again.
 * closeMenu(isSel) closes it and records whether that tab now holds an active filter, which
 * shows the tab text in the highlight colour.
 */
public class DropDownMenu extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#223a50");
    private static final int COLOR_SELECT = Color.parseColor("#078985");

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;

    private List<TextView> tabs = new ArrayList<>();
    /**
     * Kept in step with tabs, so index i tells whether tab i has an active filter.
     */
    private List<Boolean> tabSel = new ArrayList<>();
    //当前打开的tab，-1为都关闭
    private int current_tab_position = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        View underLine = new View(context);
        underLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化：标签文字、每个标签的弹出视图（与标签一一对应）和内容视图
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Each tab gets its position at creation, and its click listener uses that position to
        // pick the popup with the same index.
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        // Index 0 puts the content under the mask and the popups, which are added after it and so
        // are drawn on top.
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask is visible only while a tab is open, so current_tab_position is a valid
                // index when this runs. Tapping the mask keeps that tab's filter state as it was.
                closeMenu(tabSel.get(current_tab_position));
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The popup views must follow the same order as tabTexts, and there must be at least as
        // many, because switchMenu calls getChildAt(i) for every tab index.
        for (int i = 0; i < popupViews.size(); i++) {
            View popupView = popupViews.get(i);
            popupView.setBackgroundColor(Color.WHITE);
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setCompoundDrawablePadding(dp(4));
        LinearLayout tabItem = new LinearLayout(getContext());
        tabItem.setGravity(Gravity.CENTER);
        tabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(position);
            }
        });
        tabItem.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives every tab an equal share of the row. For example, three tabs
        // on a 360px row get 120px each.
        tabMenuView.addView(tabItem, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(tab);
        tabSel.add(false);
        // This must come after tabSel.add(false), because showTab reads tabSel at this position.
        showTab(position, false);
    }

    /**
     * 点击标签：打开对应的弹出视图，再次点击已打开的标签则关闭
     */
    private void switchMenu(int position) {
        if (position == current_tab_position) {
            // Tapping the open tab again closes it and keeps its current filter state.
            closeMenu(tabSel.get(position));
            return;
        }
        // Only one popup is visible at a time. When a tab is opened, the previous one is redrawn
        // as closed but keeps its own filter colour.
        for (int i = 0; i < tabs.size(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            showTab(i, i == position);
        }
        current_tab_position = position;
        popupMenuViews.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
    }

    /**
     * 关闭菜单，isSel 为 true 时当前标签显示为已选中筛选条件
     */
    public void closeMenu(boolean isSel) {
        // When nothing is open, this only hides the popup frame and the mask, so calling it while
        // closed is harmless.
        if (current_tab_position != -1) {
            tabSel.set(current_tab_position, isSel);
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            showTab(current_tab_position, false);
            current_tab_position = -1;
        }
        popupMenuViews.setVisibility(GONE);
        maskView.setVisibility(GONE);
    }

    /**
     * 第一个标签（贷款类型）是否显示为已选中
     */
    public void setTabSelTypeOnPointOne(boolean isSel) {
        if (tabs.size() == 0) {
            return;
        }
        tabSel.set(0, isSel);
        // The open state is passed on so that a tab 0 that is currently open keeps its up arrow
        // and highlight.
        showTab(0, current_tab_position == 0);
    }

    /**
     * 标签颜色：打开或已选中为高亮色；箭头：打开时朝上
     */
    private void showTab(int position, boolean isOpen) {
        // Open or filtered gives the highlight colour, and only open gives an up arrow. For
        // example, a closed tab with a filter shows highlighted text with a down arrow.
        int color = isOpen || tabSel.get(position) ? COLOR_SELECT : COLOR_NORMAL;
        TextView tab = tabs.get(position);
        tab.setTextColor(color);
        tab.setCompoundDrawables(null, null, arrow(color, isOpen), null);
    }

    private Drawable arrow(int color, boolean up) {
        Path path = new Path();
        if (up) {
            path.moveTo(0, 1);
            path.lineTo(1, 0);
            path.lineTo(2, 1);
        } else {
            path.moveTo(0, 0);
            path.lineTo(2, 0);
            path.lineTo(1, 1);
        }
        path.close();
        // The triangle is drawn in a 2-by-1 unit space and scaled to the 8dp-by-4dp bounds below.
        // setCompoundDrawables needs bounds that are already set.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 2, 1));
        drawable.getPaint().setColor(color);
        drawable.setBounds(0, 0, dp(8), dp(4));
        return drawable;
    }

    private int dp(float dp) {
        // The cast truncates. For example, 44dp at density 2.0 gives 88px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
