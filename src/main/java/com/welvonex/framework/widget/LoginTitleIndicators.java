/*
 * Provides a horizontally scrolling row of title tabs tied to a ViewPager, with a colored
 * underline drawn beneath the selected tab. The public init call builds the paint and line path,
 * inflates one fixed-size tab per title, registers a page listener on the pager and selects the
 * starting tab. Page scroll callbacks move the underline and scroll the row, and page selection
 * recolors the titles. Tab clicks drive the pager, whose selection callback then comes back
 * through onSwitched. A caller's PageChangeListener receives every pager callback after the
 * widget's own handling.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginTitleIndicators extends HorizontalScrollView {
    private static final int COUNT_DEFAULT_TAB = 2;
    /**
     * Title color for unselected tabs; SelColor is used both for the selected title and for the
     * underline paint.
     */
    private int DefaultColor = Color.parseColor("#95a1ab");
    private int SelColor = Color.parseColor("#178f95");

    private Paint mPaint;
    private int spacing;//间隔
    private Path mPath;
    private float mTranslationX;
    /**
     * Number of tabs treated as visible; scroll uses it to decide how many tabs must be passed
     * before the row itself starts scrolling.
     */
    private int mTabVisibleCount = COUNT_DEFAULT_TAB;
    private boolean isScroll = true;
    private int isScrollIndex = -1;//随便的一个数
    private int mSelectedTab = 0;
    private LinearLayout mainView;
    private Context mContext;
    /**
     * Tab views in title order; a view's index here is the pager page it selects and is also
     * stored as its click tag.
     */
    private List<View> ViewList = new ArrayList<View>();
    /**
     * Upper bound for setCurrentTab; init fixes it at COUNT_DEFAULT_TAB, so only indices 0 and 1
     * are accepted.
     */
    private int mTotal = 0;
    public ViewPager mainViewPager;
    private PageChangeListener onPageChangeListener;

    public LoginTitleIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setHorizontalScrollBarEnabled(false);
        mainView = new LinearLayout(context);
        mainView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mainView);

        //设置每屏显示个数
        mTabVisibleCount = COUNT_DEFAULT_TAB;
    }

    public LoginTitleIndicators(Context context) {
        this(context, null);
    }

    private void init() {
        mTabVisibleCount = COUNT_DEFAULT_TAB;
        spacing = ScreenUtil.dp2px(12f);
        // Underline is a 5 dp stroke in the selected color.
        initDraw(5, SelColor);
        initTriangle();
    }

    /**
     * 初始化数据
     */
    private void initDraw(int widthSize, int color) {
        int strokeWidt = ScreenUtil.dp2px(widthSize);
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        //填充并描边
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置线的宽度
        mPaint.setStrokeWidth(strokeWidt);
        //颜色
        mPaint.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Before init runs there is no path or paint, so only the tab views are drawn.
        if (mPath == null || mPaint == null) {
            super.dispatchDraw(canvas);
            return;
        }
        canvas.save();
        // Shifts to the current underline offset and to one pixel below the bottom edge; the path
        // is drawn before the children so the tab views paint on top of it.
        canvas.translate(mTranslationX, getHeight() + 1);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * 设置按钮title
     */
    private void setTabItemTitles(String[] titles) {
        if (titles != null && titles.length > 0) {
            // Replaces any earlier tabs; a null or empty array leaves the existing tabs untouched.
            mainView.removeAllViews();
            ViewList.clear();
            for (String title : titles) {
                //添加布局
                View view = generateView(title);
                mainView.addView(view);
                ViewList.add(view);
            }
            setItemClickEvent();
        }
    }

    public void setOnPageChangeListener(PageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager(ViewPager mainViewPager) {
        this.mainViewPager = mainViewPager;
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // onSwitched ignores a page already recorded as selected, which stops the
                // setCurrentItem call made inside setCurrentTab from looping back here.
                LoginTitleIndicators.this.onSwitched(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scroll(position, positionOffset);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });

    }

    public void setItemClickEvent() {
        for (int i = 0; i < ViewList.size(); i++) {
            final View view = ViewList.get(i);
            // The index is kept as the tag so the shared click logic can recover which tab was
            // pressed.
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int nowIndex = mainViewPager.getCurrentItem();
                    int clickindex = Integer.parseInt(v.getTag().toString());
                    // For jumps of more than three pages, intermediate scroll callbacks are
                    // ignored until the pager reaches the clicked page, so the underline does not
                    // sweep across every tab in between.
                    if (Math.abs(nowIndex - clickindex) > 3) {
                        isScroll = false;
                        isScrollIndex = clickindex;
                    }
                    setCurrentTab(clickindex);
                }
            });
        }
    }

    private View generateView(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_indicator_top, null);
        // Each tab is 120 x 42 dp; the 120 dp width must match tabWidth in scroll for the
        // underline and row scrolling to line up.
        view.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dp2px(120f), ScreenUtil.dp2px(42f)));

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        return view;
    }

    private TextView getTextView(int index) {
        View view = ViewList.get(index);
        return (TextView) view.findViewById(R.id.txtTitle);
    }

    private void updateColor(int index) {
        // Recolors only the first COUNT_DEFAULT_TAB titles, giving the one at index SelColor.
        for (int i = 0; i < (COUNT_DEFAULT_TAB); i++) {
            if (i == index) {
                getTextView(i).setTextColor(SelColor);
            } else {
                getTextView(i).setTextColor(DefaultColor);
            }
        }
    }

    private void initTriangle() {
        mPath = new Path();
        // Horizontal segment from spacing+24 dp to spacing+72 dp; with spacing at 12 dp that is 36
        // to 84 dp, a 48 dp line centered in the first 120 dp tab.
        mPath.moveTo(spacing + ScreenUtil.dp2px(24f), 0);
        mPath.lineTo(spacing + ScreenUtil.dp2px(72f), 0);
        mPath.close();
    }

    /**
     * 动画
     */
    public void scroll(int position, float positionOffset) {
        // While a long jump is pending, callbacks for other positions are dropped; reaching the
        // target position clears the pending state and processing resumes.
        if (!isScroll) {
            if (isScrollIndex != position) {
                return;
            } else {
                isScroll = true;
            }
        }
        // Offset follows the pager fraction, for example position 1 with offset 0.5 gives 1.5 x
        // 120 dp = 180 dp.
        mTranslationX = (position + positionOffset) * ScreenUtil.dp2px(120f);
        int tabWidth = ScreenUtil.dp2px(120f);
        // Scrolls the row only while a page is moving and there are more tabs than
        // mTabVisibleCount; with the default of 2, position 1 at offset 0.25 scrolls to 1 x 120 dp
        // + 30 dp.
        if (positionOffset > 0 && position >= (mTabVisibleCount - 2)
                && (mainView.getChildCount() > mTabVisibleCount)) {
            if (mTabVisibleCount != 1) {
                this.scrollTo((position - (mTabVisibleCount - 2)) * tabWidth + (int) (tabWidth * positionOffset), 0);
            } else {
                this.scrollTo(position * tabWidth + (int) (tabWidth * positionOffset), 0);
            }
        }
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 对外公布调用的方法
     */
    public void init(int tabNum, String[] titles, ViewPager viewPager) {
        // Order matters: setCurrentTab needs mTotal, the tab views and the pager, so it runs last.
        mTotal = COUNT_DEFAULT_TAB;
        init();
        setTabItemTitles(titles);
        initViewPager(viewPager);
        setCurrentTab(tabNum);
    }

    /**
     * 选择Tab
     */
    public synchronized void setCurrentTab(int index) {
        // Out-of-range indices are ignored without touching the pager or the colors.
        if (index < 0 || index >= mTotal) {
            return;
        }
        // mSelectedTab is recorded before setCurrentItem so the resulting onPageSelected reaches
        // onSwitched with an equal index and stops there.
        mSelectedTab = index;
        mainViewPager.setCurrentItem(index);
        updateColor(index);
        invalidate();
    }

    /**
     * view切换
     */
    public synchronized void onSwitched(int index) {
        if (mSelectedTab == index) {
            return;
        }
        setCurrentTab(index);
    }

    public interface SelCallback {
        void selCallbackMet(int position);
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
