/*
 * Custom title bar built from left, title and right checked text views, two image buttons, a
 * swappable custom title area, a custom right slot and a search box. The constructor inflates the
 * layout, looks up the children and wires clicks, then applies the XML attributes. Clicks on the
 * three text views go to a BGATitlebarDelegate. Search-box and clear-button clicks go to listeners
 * set by useSearchStyle, but only while a delegate is set. A text watcher shows the clear button
 * while the search box has text.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bank.klxy.R;

public class BGATitlebar extends RelativeLayout implements View.OnClickListener {
    private AppCompatCheckedTextView mLeftCtv;
    private AppCompatCheckedTextView mRightCtv;
    private AppCompatCheckedTextView mTitleCtv;
    private ImageButton mTitleLeftImage;
    private ImageButton mTitleRightImage;
    /**
     * Receives left, title and right clicks; while it is null, onClick ignores every click, the
     * search ones included.
     */
    private BGATitlebarDelegate mDelegate;
    /**
     * Holder that replaces the right text view once setmRightSeftView is given a view.
     */
    private ViewGroup mRightSeftView;
    private ViewGroup mTitleDefault;
    /**
     * Container for a custom title; setTitleMine and useDefaultTitle switch between it and
     * mTitleDefault.
     */
    private ViewGroup mtTitleUser;
    private ImageButton ibClose;
    private EditText etSearch;
    /**
     * Search row; useSearchStyle shows it and makes layout_inner_title INVISIBLE, so the title
     * area still keeps its space.
     */
    private ViewGroup layoutSearch;
    private ViewGroup layout_inner_title;

    /**
     * Chains to the three-argument constructor with no attributes and default style 0.
     */
    public BGATitlebar(Context context) {
        this(context, null);
    }

    public BGATitlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGATitlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters: initView must find the children before setListener and initAttrs touch
        // them.
        inflate(context, R.layout.view_bgatitlebar, this);
        initView();
        setListener();
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited, so unset ones never reach initAttr and
        // keep the inflated layout's values; the array is recycled afterwards as TypedArray
        // requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BGATitlebar);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            initAttr(typedArray.getIndex(i), typedArray);
        }
        typedArray.recycle();
    }

    protected void initView() {
        mLeftCtv = getViewById(R.id.ctv_bgatitlebar_left);
        mRightCtv = getViewById(R.id.ctv_bgatitlebar_right);
        mTitleCtv = getViewById(R.id.ctv_bgatitlebar_title);
        mTitleLeftImage = getViewById(R.id.icon_title_left);
        mTitleRightImage = getViewById(R.id.icon_title_right);
        mRightSeftView = getViewById(R.id.layout_view_self);
        mTitleDefault = getViewById(R.id.layout_title_default);
        mtTitleUser = getViewById(R.id.layout_title_user);
        ibClose = getViewById(R.id.ib_close);
        etSearch = getViewById(R.id.et_search);
        layoutSearch = getViewById(R.id.layout_search);
        layout_inner_title = getViewById(R.id.layout_inner_title);

        // Shows the clear button while the box has text and makes it INVISIBLE, so it keeps its
        // space, once the box is emptied, including when the clear button empties it.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    ibClose.setVisibility(View.VISIBLE);
                } else {
                    ibClose.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The two image buttons get no listener here, so their clicks never reach the delegate.
     */
    protected void setListener() {
        mLeftCtv.setOnClickListener(this);
        mTitleCtv.setOnClickListener(this);
        mRightCtv.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        etSearch.setOnClickListener(this);
    }

    /**
     * 初始化属性值
     *
     * @param attr
     * @param typedArray
     */
    protected void initAttr(int attr, TypedArray typedArray) {
        // Maps one styleable index to its effect. Text and icon attributes go through setters that
        // also make the view VISIBLE. Sizes are read as pixels and applied with COMPLEX_UNIT_PX; a
        // fallback is converted from sp or dp first, so 12sp at a font scale of 2 gives 24px.
        if (attr == R.styleable.BGATitlebar_left_text) {
            setLeftText(typedArray.getText(attr));
        } else if (attr == R.styleable.BGATitlebar_title_text) {
            setTitleText(typedArray.getText(attr));
        } else if (attr == R.styleable.BGATitlebar_right_text) {
            setRightText(typedArray.getText(attr));
        } else if (attr == R.styleable.BGATitlebar_left_icon) {
            setLeftDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.BGATitlebar_title_icon) {
            setTitleDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.BGATitlebar_right_icon) {
            setRightDrawable(typedArray.getDrawable(attr));
        } else if (attr == R.styleable.BGATitlebar_left_ctv_textSize) {
            // Left and right share one text size, color and horizontal padding attribute.
            int textSize = typedArray.getDimensionPixelSize(attr, sp2px(getContext(), 12));
            mLeftCtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mRightCtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (attr == R.styleable.BGATitlebar_title_ctv_textSize) {
            mTitleCtv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(attr, sp2px(getContext(), 16)));
        } else if (attr == R.styleable.BGATitlebar_ctv_textColor) {
            // Color state lists let the text color follow states such as checked or pressed.
            mLeftCtv.setTextColor(typedArray.getColorStateList(attr));
            mRightCtv.setTextColor(typedArray.getColorStateList(attr));
        } else if (attr == R.styleable.BGATitlebar_title_ctv_textColor) {
            mTitleCtv.setTextColor(typedArray.getColorStateList(attr));
        } else if (attr == R.styleable.BGATitlebar_title_ctv_drawablePadding) {
            mTitleCtv.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 3)));
        } else if (attr == R.styleable.BGATitlebar_left_ctv_drawablePadding) {
            mLeftCtv.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 3)));
        } else if (attr == R.styleable.BGATitlebar_right_ctv_drawablePadding) {
            mRightCtv.setCompoundDrawablePadding(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 3)));
        } else if (attr == R.styleable.BGATitlebar_ctv_leftRightPadding) {
            int size = typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 10));
            // Only left and right padding is set; top and bottom are forced to 0.
            mLeftCtv.setPadding(size, 0, size, 0);
            mRightCtv.setPadding(size, 0, size, 0);
        } else if (attr == R.styleable.BGATitlebar_left_ctv_maxWidth) {
            // Fallback maximum widths are 85dp for the side views and 144dp for the title.
            setLeftCtvMaxWidth(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 85)));
        } else if (attr == R.styleable.BGATitlebar_right_ctv_maxWidth) {
            setRightCtvMaxWidth(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 85)));
        } else if (attr == R.styleable.BGATitlebar_title_ctv_maxWidth) {
            setTitleCtvMaxWidth(typedArray.getDimensionPixelSize(attr, dp2px(getContext(), 144)));
        } else if (attr == R.styleable.BGATitlebar_title_fake_boldText) {
            // Fallbacks: the title defaults to fake-bold, while the left and right views default
            // to not bold.
            mTitleCtv.getPaint().setFakeBoldText(typedArray.getBoolean(attr, true));
        } else if (attr == R.styleable.BGATitlebar_left_fake_boldText) {
            mLeftCtv.getPaint().setFakeBoldText(typedArray.getBoolean(attr, false));
        } else if (attr == R.styleable.BGATitlebar_right_fake_boldText) {
            mRightCtv.getPaint().setFakeBoldText(typedArray.getBoolean(attr, false));
        }
    }

    public void setTitleMine(int resLayoutId) {
        // Inflating with a null parent drops the root's layout_ attributes from the XML before the
        // view is added.
        setTitleMine(LayoutInflater.from(getContext()).inflate(resLayoutId, null));
    }

    public void setTitleMine(View customTitleView) {
        // A null view is ignored and the current title stays. removeView first lets the same view
        // be passed again without an already-has-parent error. Earlier views of a different
        // identity stay in the container.
        if (customTitleView == null) {
            return;
        }
        mTitleDefault.setVisibility(GONE);
        mtTitleUser.setVisibility(View.VISIBLE);
        mtTitleUser.removeView(customTitleView);
        mtTitleUser.addView(customTitleView);
    }

    /**
     * Brings the default title back; views added by setTitleMine are kept, only hidden.
     */
    public void useDefaultTitle(){
        mTitleDefault.setVisibility(View.VISIBLE);
        mtTitleUser.setVisibility(View.GONE);
    }

    /**
     * 设置左边的文本框的最大宽度
     */
    public void setLeftCtvMaxWidth(int maxWidth) {
        mLeftCtv.setMaxWidth(maxWidth);
    }

    /**
     * 设置右边的文本框的最大宽度
     */
    public void setRightCtvMaxWidth(int maxWidth) {
        mRightCtv.setMaxWidth(maxWidth);
    }

    /**
     * 设置中间标题的文本框的最大宽度
     */
    public void setTitleCtvMaxWidth(int maxWidth) {
        mTitleCtv.setMaxWidth(maxWidth);
    }

    /**
     * 隐藏左边的文本框
     */
    public void hiddenLeftCtv() {
        mLeftCtv.setVisibility(View.GONE);
    }

    /**
     * 显示左边的文本框
     */
    public void showLeftCtv() {
        mLeftCtv.setVisibility(View.VISIBLE);
    }

    public void setLeftText(@StringRes int leftTextResId) {
        setLeftText(getResources().getString(leftTextResId));
    }

    public void setLeftText(CharSequence leftText) {
        // Setting text, like setting a drawable, also shows the view and undoes hiddenLeftCtv.
        mLeftCtv.setText(leftText);
        showLeftCtv();
    }


    public void setTitleLeftImage(int resId) {
        // Zero or a negative id hides the image; real resource ids are positive, so 0 can mean "no
        // image".
        if (resId <= 0) {
            mTitleLeftImage.setVisibility(GONE);
        } else {
            mTitleLeftImage.setVisibility(View.VISIBLE);
            mTitleLeftImage.setImageResource(resId);
        }
    }

    public void setTitleRightImage(int resId) {
        if (resId <= 0) {
            mTitleRightImage.setVisibility(GONE);
        } else {
            mTitleRightImage.setVisibility(View.VISIBLE);
            mTitleRightImage.setImageResource(resId);
        }
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its intrinsic size; without this the icon may not appear.
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        mLeftCtv.setCompoundDrawables(leftDrawable, null, null, null);
        showLeftCtv();
    }

    public void hiddenTitleCtv() {
        mTitleCtv.setVisibility(View.GONE);
    }

    public void showTitleCtv() {
        mTitleCtv.setVisibility(View.VISIBLE);
    }

    public void setTitleText(CharSequence titleText) {
        mTitleCtv.setText(titleText);
        showTitleCtv();
    }

    public void setTitleText(@StringRes int titleTextResId) {
        setTitleText(getResources().getString(titleTextResId));
    }

    public void setTitleDrawable(Drawable titleDrawable) {
        titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(), titleDrawable.getIntrinsicHeight());
        // The title icon is placed in the right-hand slot, after the text.
        mTitleCtv.setCompoundDrawables(null, null, titleDrawable, null);
        showTitleCtv();
    }

    public void hiddenRightCtv() {
        mRightCtv.setVisibility(View.GONE);
    }

    public void showRightCtv() {
        mRightCtv.setVisibility(View.VISIBLE);
    }

    public void setRightText(CharSequence rightText) {
        mRightCtv.setText(rightText);
        showRightCtv();
    }

    public void setRightText(@StringRes int rightTextResId) {
        setRightText(getResources().getString(rightTextResId));
    }

    public void setRightDrawable(Drawable rightDrawable) {
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        mRightCtv.setCompoundDrawables(null, null, rightDrawable, null);
        showRightCtv();
    }

    public void setLeftCtvChecked(boolean checked) {
        // The checked state can drive state-based colors such as the ctv_textColor lists.
        mLeftCtv.setChecked(checked);
    }

    public void setTitleCtvChecked(boolean checked) {
        mTitleCtv.setChecked(checked);
    }

    public void setRightCtvChecked(boolean checked) {
        mRightCtv.setChecked(checked);
    }

    public void setmRightSeftView(View view) {
        // null brings back the right text view. Otherwise the text view is hidden and the holder's
        // children are replaced by view; removeAllViewsInLayout skips its own layout request, and
        // addView then requests one.
        if (view == null) {
            mRightCtv.setVisibility(View.VISIBLE);
            mRightSeftView.setVisibility(GONE);
        } else {
            mRightCtv.setVisibility(GONE);
            mRightSeftView.setVisibility(View.VISIBLE);
            mRightSeftView.removeAllViewsInLayout();
            mRightSeftView.addView(view);
        }
    }

    /**
     * The returned views can be styled directly; changes made this way skip the show logic in the
     * setters.
     */
    public AppCompatCheckedTextView getLeftCtv() {
        return mLeftCtv;
    }

    public AppCompatCheckedTextView getRightCtv() {
        return mRightCtv;
    }

    public AppCompatCheckedTextView getTitleCtv() {
        return mTitleCtv;
    }

    @Override
    public void onClick(View v) {
        if (mDelegate != null) {
            if (v.getId() == R.id.ctv_bgatitlebar_left) {
                mDelegate.onClickLeftCtv();
            } else if (v.getId() == R.id.ctv_bgatitlebar_title) {
                mDelegate.onClickTitleCtv();
            } else if (v.getId() == R.id.ctv_bgatitlebar_right) {
                mDelegate.onClickRightCtv();
            } else if (v.getId() == R.id.ib_close) {
                etSearch.setText("");
                ibClose.setVisibility(View.INVISIBLE);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            } else if (v.getId() == R.id.et_search) {
                if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                }
            }
        }
    }

    public void setDelegate(BGATitlebarDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 泛型方法：获取泛型控件对象，减少类型转换，更加方便书写
     *
     * @param viewId 控件ID
     * @param <VT>   View的子类
     * @return 控件View的子类对象
     */
    protected <VT extends View> VT getViewById(@IdRes int viewId) {
        // Unchecked cast: a wrong VT for the id fails with ClassCastException at the caller's
        // assignment, and an id not in the layout yields null.
        return (VT) findViewById(viewId);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Truncates toward zero, so 3dp at density 1.5 gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context context, float spVal) {
        // Uses the user's font scale, so 12sp with a scaled density of 3 gives 36px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 设置 中间标题 按钮的监听
     *
     * @param l
     */
    public void setTitleClickListener(OnClickListener l) {
        // Replaces this bar as the title's click listener, so onClickTitleCtv is no longer called
        // after this.
        mTitleCtv.setOnClickListener(l);
    }

    /**
     * Set by useSearchStyle; onClick reads cancelListener and searchClickListener.
     */
    public View.OnClickListener cancelListener,searchClickListener,searchListener;

    public EditText getSearchEditText() {
        return etSearch;
    }

    /**
     * Switches the bar to search mode; the third listener becomes cancelListener, which runs after
     * the clear button empties the box.
     */
    public void useSearchStyle(View.OnClickListener searchClickListener, View.OnClickListener searchListener, View.OnClickListener dismissListener) {
        this.searchClickListener = searchClickListener;
        this.searchListener = searchListener;
        this.cancelListener = dismissListener;
        layoutSearch.setVisibility(VISIBLE);
        layout_inner_title.setVisibility(INVISIBLE);
    }

    /**
     * Subclasses override only the callbacks they need; the defaults do nothing.
     */
    public static class BGATitlebarDelegate {
        public void onClickLeftCtv() {

        }

        public void onClickRightCtv() {

        }

        public void onClickTitleCtv() {

        }
    }
}
