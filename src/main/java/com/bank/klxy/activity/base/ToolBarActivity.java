/*
 * Base activity that, unless a subclass hides it, wraps every content layout in a toolbar built by
 * ToolBarHelper and sends the BGATitlebar's left and right clicks to whichever listeners the
 * setter methods last stored. setContentView must run before any title method, because
 * mToolBarHelper, toolbar and mTitleBar are only assigned there, through onCreateCustomToolBar.
 * When isSupportSwipeBack returns true, onCreate moves the window content into a
 * SlidingPaneLayout, so a swipe that fully opens the pane finishes the activity. A static map from
 * a mark string to an activity lets any caller finish a registered screen, and onDestroy removes
 * every entry that points at the instance being destroyed.
 */
package com.bank.klxy.activity.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bank.klxy.R;
import com.bank.klxy.util.common.ScreenUtils;
import com.bank.klxy.util.common.ToolBarHelper;
import com.bank.klxy.view.BGATitlebar;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class ToolBarActivity extends AppCompatActivity implements SlidingPaneLayout.PanelSlideListener {
    public ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;

    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;
    protected BGATitlebar mTitleBar;
    /**
     * Static, so it is shared by every subclass instance in the process; it maps a caller-chosen
     * mark to the activity registered under it.
     */
    private static Map<String,Activity> destoryMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, and only when a subclass overrides isSupportSwipeBack to
        // return true.
        if (isSupportSwipeBack()) {
            initSwipeBackFinish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // In hidden mode no helper is built, so mToolBarHelper, toolbar and mTitleBar stay null;
        // the title setters below must then not be called.
        if (needHideToolBar()) {
            super.setContentView(layoutResID);
        } else {
            mToolBarHelper = new ToolBarHelper(this, layoutResID, needToolBarOverLay());
            toolbar = mToolBarHelper.getToolBar();
            // This resolves to the setContentView(View) overload, so it does not recurse into this
            // int version.
            setContentView(mToolBarHelper.getContentView());
            onCreateCustomToolBar(toolbar);
        }
    }


    /**
     * 获取标题控件。如果子类有复杂需求，直接获取标题实例
     *
     * @return 标题控件
     */
    public BGATitlebar getTitleBar() {
        return mTitleBar;
    }

    /**
     * Needs toolbar mode, because it reads mToolBarHelper. The child is detached from any current
     * parent first, since a view can have only one parent and addView would otherwise throw.
     */
    public void addChildInMainScreen(View child, ViewGroup.LayoutParams params) {
        if (child == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null) {
            parent.removeView(child);
        }
        mToolBarHelper.getContentView().addView(child, params);
    }

    /**
     * 设置中间标题视图
     *
     * @param titleViewId 中间标题视图Id
     */
    public void setTitleMine(int titleViewId) {
        mTitleBar.setTitleMine(titleViewId);
    }

    /**
     * 设置中间标题视图
     *
     * @param titleView 中间标题视图
     */
    public void setTitleMine(View titleView) {
        mTitleBar.setTitleMine(titleView);
    }

    /**
     * 使用默认样式的导航栏
     */
    public void useDefaultTitle() {
        mTitleBar.useDefaultTitle();
    }

    /**
     * 设置title背景颜色
     *
     * @param color
     */
    public void setTitleBarBackgroundColor(int color) {
        mToolBarHelper.getToolBar().setBackgroundColor(ScreenUtils.getColor(this, color));
    }

    /**
     * 设置title背景图
     *
     * @param resId
     */
    public void setTitleBarBackgroundResource(int resId) {
        mToolBarHelper.getToolBar().setBackgroundResource(resId);
    }

    /**
     * 使用 搜索样式的导航栏
     *
     * @param listener          传给标题栏的第一个点击监听
     * @param searchListener    点击右侧“搜索”按钮时执行搜索，参数为搜索框
     * @param otherListener     传给标题栏的第三个点击监听
     * @return                  你可能 需要它 去 获取 EditText 进行一些操作
     */
    public EditText useSearchStyle(View.OnClickListener listener, final View.OnClickListener searchListener, View.OnClickListener otherListener) {
        // The title bar's own right button is then replaced with a "搜索" text button. Its click
        // calls searchListener with the EditText as the view argument, not the button.
        mTitleBar.useSearchStyle(listener, searchListener, otherListener);
        final EditText et = mTitleBar.getSearchEditText();
        setRightButton("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchListener != null) {
                    searchListener.onClick(et);
                }
            }
        });
        return et;
    }

    public void setTitle(String titleText) {
        mTitleBar.setTitleText(titleText);
        // Clears any title click listener left by the two-argument overload.
        mTitleBar.setTitleClickListener(null);
    }

    public void setTitle(String titleText, View.OnClickListener titleClickListener) {
        mTitleBar.setTitleText(titleText);
        mTitleBar.setTitleClickListener(titleClickListener);
    }

    public void hideTitle() {
        mTitleBar.hiddenTitleCtv();
    }

    public void showTitle() {
        mTitleBar.showTitleCtv();
    }

    public void hideTitleBarLine() {
        findViewById(R.id.line_titlebar).setVisibility(View.GONE);
    }

    public void showTitleBarLine() {
        findViewById(R.id.line_titlebar).setVisibility(View.VISIBLE);
    }

    public void setTitleRightView(View titleView) {
        mTitleBar.setmRightSeftView(titleView);
    }

    /**
     * The default back action finishes the activity and then hides the soft keyboard.
     */
    public void setBack(int resId) {
        mTitleBar.setLeftDrawable(getResources().getDrawable(resId));
        mLeftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hiddenKeyboard();
            }
        };
    }

    public void setBack(int resId, View.OnClickListener listener) {
        mTitleBar.setLeftDrawable(getResources().getDrawable(resId));
        mLeftClickListener = listener;
    }

    public void setLeftButton(int resId, final View.OnClickListener listener) {
        mTitleBar.setLeftDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        mLeftClickListener = listener;
    }

    public void setTitleLeftImage(int resId) {
        mTitleBar.setTitleLeftImage(resId);
    }

    public void setTitleRightImage(int resId) {
        mTitleBar.setTitleRightImage(resId);
    }

    public void setRightButton(int resId, final View.OnClickListener listener) {
        // A resId of 0 or below hides the right control, but the listener is still stored.
        if(resId <=0 ){
            mTitleBar.hiddenRightCtv();
        }else {
            // The text is cleared so that only the drawable shows.
            mTitleBar.setRightText("");
            mTitleBar.setRightDrawable(ContextCompat.getDrawable(getApplicationContext(), resId));
        }
        mRightClickListener = listener;
    }

    public void setRightButton(String rightText, final View.OnClickListener listener) {
        mTitleBar.setRightText(rightText);
        // An empty BitmapDrawable replaces any earlier icon so that only the text shows.
        mTitleBar.setRightDrawable(new BitmapDrawable());
        mRightClickListener = listener;
    }

    public void setLeftButton(String leftText, final View.OnClickListener listener) {
        mTitleBar.setLeftText(leftText);
        mTitleBar.setLeftDrawable(new BitmapDrawable());
        mLeftClickListener = listener;
    }

    /**
     * The listener fields are read at click time, so the setters can swap them at any point. The
     * view passed to onClick is always null.
     */
    private BGATitlebar.BGATitlebarDelegate bgaTitlebarDelegate = new BGATitlebar.BGATitlebarDelegate() {
        @Override
        public void onClickLeftCtv() {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(null);
            }
        }

        @Override
        public void onClickRightCtv() {
            if (mRightClickListener != null) {
                mRightClickListener.onClick(null);
            }
        }

    };

    /**
     * Zero insets and no navigation icon let the BGATitlebar fill the whole toolbar; the delegate
     * set here is what routes clicks to the stored listeners.
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        mTitleBar = (BGATitlebar) toolbar.findViewById(R.id.layout_titlebar);
        mTitleBar.setDelegate(bgaTitlebarDelegate);

        mToolBarHelper.getToolBar().setNavigationIcon(null);

    }

    /**
     * 内容是否覆盖在 ToolBar 之下
     *
     * @return
     */
    protected boolean needToolBarOverLay() {
        return false;
    }

    protected boolean needHideToolBar() {
        return false;
    }

    /**
     * Does nothing in hidden-toolbar mode, where no helper exists.
     */
    public void hideTitleBar() {
        if (mToolBarHelper == null)
            return;
        mToolBarHelper.hideTitleBar();
    }

    public void showTitleBar() {
        if (mToolBarHelper == null)
            return;
        mToolBarHelper.showTitleBar();
    }

    /**
     * 需要处理滑动返回return true; 否则return false 默认是false。
     *
     * @return
     */
    protected boolean isSupportSwipeBack() {
        return false;
    }

    private void initSwipeBackFinish() {
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);

        try {
            // Sets the private overhang to 0 through reflection, so the sliding pane covers the
            // full width. If this fails, the trace is printed and the default overhang stays.
            Field overhang = SlidingPaneLayout.class.getDeclaredField("mOverhangSize");
            overhang.setAccessible(true);
            overhang.set(slidingPaneLayout, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
// Empty placeholder pane behind the window content
        View oldContent = new View(this);
        oldContent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder at index 0 is the pane that is revealed; the real content is added at
        // index 1 and becomes the part that slides.
        slidingPaneLayout.addView(oldContent, 0);
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // Gives the content an opaque white background, so the placeholder behind it does not show
        // through while the content is in place.
        decorChild.setBackgroundColor(getResources().getColor(android.R.color.white));


        // The content must leave the decor before it can be added to the sliding layout, since a
        // view has a single parent.
        decor.removeView(decorChild);
// Add the slide to the decor
        decor.addView(slidingPaneLayout);
// Make the sliding pane layout contain the window content
        slidingPaneLayout.addView(decorChild, 1);
    }

    /**
     * 界面使用的背景色
     *
     * @return
     */
    protected int setContentBackgroundColor() {
        return R.color.backgroud_color;
    }

    /**
     * 添加要强制销毁的Activity
     *
     * @param activity  Activity
     * @param mark      Activity的原始标识
     */
    public static void addDestoryActivity(Activity activity,String mark){
        // The map is static and keyed by mark. A later call with the same mark replaces the
        // earlier activity. Entries are removed when the activity is destroyed.
        destoryMap.put(mark,activity);
    }

    /**
     * 根据Activity的原始标识销毁对应的Activity
     *
     * @param mark      Activity的原始标识
     */
    public static void destoryActivity(String mark){
        // Finishes the activity stored under mark, if there is one; an empty map does nothing.
        // mark must be non-null. The entry is not removed here; onDestroy removes it.
        Set<String>  keySet = destoryMap.keySet();
        if(keySet.size() > 0){
            for(String key:keySet){
                if(mark.equals(key)){
                    destoryMap.get(key).finish();
                }
            }
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelOpened(View panel) {
        // A fully opened pane means the swipe-back gesture completed.
        finish();
    }

    @Override
    public void onPanelClosed(View panel) {

    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度int值
     */
    protected int getStatusBarHeight(){
        // Looks up the platform's status_bar_height dimension and returns 0 when the identifier is
        // not found.
        int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if(statusBarHeightResId > 0){
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightResId);
        }
        return statusBarHeight;
    }

    public void hiddenKeyboard() {
        try {
            // 隐藏虚拟键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If nothing has focus, getCurrentFocus returns null; the resulting
            // NullPointerException is a RuntimeException and is caught, so nothing happens.
            if (imm.isActive()
                    && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // values().remove deletes one matching entry per call, so the loop repeats until no mark
        // maps to this activity.
        while (destoryMap.values().remove(this)) {
        }
        super.onDestroy();
    }
}
