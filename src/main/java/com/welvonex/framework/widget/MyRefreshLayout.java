/*
 * Extends the pull-down SwipeRefreshLayout with pull-up loading for a ListView child. Shortly
 * after construction it finds the first ListView child, becomes its scroll listener and attaches a
 * collapsed footer. Touch dispatch records where a gesture started and last moved; on release or
 * on list scroll, canLoad checks that the list shows its last item, the finger moved up by at
 * least the touch slop, and nothing is refreshing or loading. Then loadData shows the footer and
 * calls the OnLoadListener, and the caller ends the load with setLoading(false).
 */
package com.welvonex.framework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.ListViewOnScrollInterface;

@SuppressLint({"InlinedApi", "InflateParams"})
public class MyRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    // Switch for pull-up loading; while false, canLoad fails whatever the list position.
    private boolean isOkLoading = true;
    // While true, dispatchTouchEvent consumes every event without passing it to the children; the
    // stop and setLoading methods reset it to false.
    private boolean isCancelSlide = false;
    private MyOnScrollStateChanged myOnScrollStateChanged;

    public boolean getIsOkLoading() {
        return isOkLoading;
    }

    public void setIsOkLoading(boolean isOkLoading) {
        this.isOkLoading = isOkLoading;
    }

    public interface MyOnScrollStateChanged {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private float xLast;
    private float yLast;
    private float xDistance;
    private float yDistance;

    private int mTouchSlop;
    boolean isSetColor = false;
    /**
     * ListView的尾部
     */
    private View mListViewFooter;

    private ListView mListView;

    // 是否正在加载
    private boolean isLoading = false;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mListViewFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
        // Delayed 100 ms because the ListView child is not yet added when the constructor runs;
        // the color scheme is applied once.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isSetColor) {
                    isSetColor = true;
                    setColorSchemeResources(R.color.support_color, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
                }
                if (mListView == null) {
                    getListView();
                }
            }
        }, 100);
    }


    /**
     * 第二步：获取ListView，添加脚布局，设置ListView的滑动监听，判断何时开始加载
     */
    @SuppressLint("NewApi")
    private void getListView() {
        int childs = getChildCount();
        if (childs > 0) {
            for (int i = 0; i < childs; i++) {
                View childView = getChildAt(i);
                if (childView instanceof ListView) {
                    // Only the first ListView child is used; its overscroll glow is turned off and
                    // the footer is added as not selectable.
                    mListView = (ListView) childView;

                    // Set the scrolling listener
                    mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    mListView.setOnScrollListener(this);

                    // Set the listView footer view.
                    mListView.addFooterView(mListViewFooter, null, false);
                    // The footer stays attached and is collapsed to zero height rather than
                    // removed, so footerShow can expand it later.
                    footerHide();
                    return;
                }
            }
        }

    }

    /**
     * 脚部隐藏
     */
    private void footerHide() {
        LinearLayout lineFooterMain = (LinearLayout) mListViewFooter.findViewById(R.id.lineFooterMain);
        if (lineFooterMain == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineFooterMain.getLayoutParams();
        layoutParams.height = 0;
        lineFooterMain.setLayoutParams(layoutParams);
    }

    /**
     * 脚部显示
     */
    private void footerShow() {
        LinearLayout lineFooterMain = (LinearLayout) mListViewFooter.findViewById(R.id.lineFooterMain);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineFooterMain.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        lineFooterMain.setLayoutParams(layoutParams);
    }


    private int mYDown;
    private int mLastY;

    /**
     * 第三步：记住下拉时候的位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, so the pull distance is unaffected by the list
                    // scrolling under the finger.
                    mYDown = (int) ev.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    mLastY = (int) ev.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    // Release of a pull-up gesture is one of two triggers for loading; the other
                    // is onScroll.
                    if (canLoad()) {
                        loadData();
                    }
                    break;

                default:
                    break;
            }

            if (isCancelSlide) {
                return true;
            }

            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }


    // The handler argument is not used; this behaves like stopRefresh().
    public void stopRefresh(MyHandler mhand) {
        stopRefresh();
    }

    // Clears both the refresh state and the slide-cancel flag and re-enables pull-down.
    public void stopRefresh() {
        isCancelSlide = false;
        setRefreshing(false);
        setEnabled(true);
    }

    public void stopRefresh(MyHandler mhand, final boolean isEnabled) {
        // Posted through MyHandler, so nothing happens once that handler has been destroyed.
        mhand.mPost(new Runnable() {

            @Override
            public void run() {
                isCancelSlide = false;
                setRefreshing(false);
                setEnabled(isEnabled);
            }
        });
    }

    public void isOkXiaLa(boolean isOk) {
        super.setEnabled(isOk);
    }
    /**
     * 第四步，根据dy的值，来判断是否上拉到底部
     *
     * @return true:可以刷新，false:不可刷新
     */
    private boolean canLoad() {
        if (!isOkLoading) {
            return false;
        }
        // Example: down at raw Y 800 and last move at 740 gives 60 px, enough when the touch slop
        // is smaller; requiring isLoading false keeps a running load from being started twice.
        return isEnabled() && !isRefreshing() && isBottom() && !isLoading && isPullUp();
    }

    /**
     * 判断是否滑动到底部
     *
     * @return true:到底部，false：不到底部
     */
    private boolean isBottom() {

        if (mListView != null && mListView.getAdapter() != null) {
            // True only when the last adapter position is on screen; without a ListView or
            // adapter, loading never starts.
            return (mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1));
        }
        return false;
    }

    /**
     * 是否是上拉刷新
     */
    private boolean isPullUp() {
        // Positive when the finger moved up; after setLoading(false) both values are 0, so this
        // stays false until a new gesture records them.
        return (mYDown - mLastY) >= mTouchSlop;
    }

    /**
     * 第五步，加载数据
     */
    private void loadData() {
        if (mOnLoadListener != null) {
            // Marks loading before calling onLoad so further scroll callbacks during the load do
            // not start another one.
            setLoading(null, true);
            mOnLoadListener.onLoad();

        }
    }

    public void setLoading(boolean loading) {
        isCancelSlide = false;
        isLoading = loading;
        // Pull-down refresh is disabled while a load is running.
        setEnabled(!isLoading);
        if (isLoading) {
            footerShow();
        } else {
            footerHide();
            // Resetting the gesture keeps the next onScroll from starting another load from the
            // old positions.
            mYDown = 0;
            mLastY = 0;
        }
    }

    // Same as setLoading(boolean); the handler argument is ignored.
    public void setLoading(MyHandler mhand, boolean loading) {
        isCancelSlide = false;
        isLoading = loading;
        setEnabled(!isLoading);
        if (isLoading) {
            footerShow();
        } else {
            footerHide();
            mYDown = 0;
            mLastY = 0;
        }
    }

    private OnLoadListener mOnLoadListener;

    public void setOnLoadListener(OnLoadListener mOnLoadListener) {
        this.mOnLoadListener = mOnLoadListener;
    }

    /**
     * 第一步，设置SwipeRefreshLayout上拉加载的监听器
     */
    public interface OnLoadListener {
        void onLoad();
    }

    /** ---------------第二步：设置ListView的滚动监听--------------- **/
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (myOnScrollStateChanged != null) {
            myOnScrollStateChanged.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listViewOnScrollInterface != null) {
            listViewOnScrollInterface.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Loading can also start while the list scrolls, as long as the last recorded gesture was
        // an upward pull.
        if (canLoad()) {
            loadData();
        }
    }

    public void setMyOnScrollStateChanged(MyOnScrollStateChanged myOnScrollStateChanged) {
        this.myOnScrollStateChanged = myOnScrollStateChanged;
    }

    private ListViewOnScrollInterface listViewOnScrollInterface;

    public void setListViewOnScrollInterface(ListViewOnScrollInterface listViewOnScrollInterface) {
        this.listViewOnScrollInterface = listViewOnScrollInterface;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    yDistance = xDistance = 0f;
                    xLast = ev.getX();
                    yLast = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float curX = ev.getX();
                    final float curY = ev.getY();

                    // Distances add up over the whole gesture; for example moves totaling 30 px
                    // across and 12 px down mean the horizontal direction wins.
                    xDistance += Math.abs(curX - xLast);
                    yDistance += Math.abs(curY - yLast);
                    xLast = curX;
                    yLast = curY;

                    // Returning false lets horizontally scrolling children keep the gesture
                    // instead of the refresh layout taking it.
                    if (xDistance > yDistance) {
                        return false;
                    }
            }

            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }


}
