/*
 * Shows a two-line title, a big title and a subtitle, each with a color. The two constructors that
 * take attributes read the texts and colors from XML; missing colors fall back to the text_content
 * and text_hint colors. init applies the big title only when it is non-empty, and shows or hides
 * the subtitle view depending on its text. After that, the setters change text and color directly.
 * Every subtitle setter works out visibility again from the new text, while setBigTitle never
 * changes visibility. The callback variants also attach a click listener to the subtitle.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.util.DisplayUtil;

/**
 * @desc 标题控件
 */

public class AppTitleBar extends FrameLayout {

    /**
     * Kept so that init, which takes no arguments, can inflate the layout.
     */
    private Context mContext;

    private TextView tvFirstTitle;
    private TextView tvSecondTitle;

    private String bigTitle;
    private int bigTitleColor;
    private String subTitle;
    private int subTitleColor;

    public AppTitleBar(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public AppTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Read before init, because init uses these fields. The TypedArray is recycled once the
        // values are copied out.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
        bigTitle = a.getString(R.styleable.AppTitleBar_bigTitle);
        bigTitleColor = a.getColor(R.styleable.AppTitleBar_bigTitleColor, ContextCompat.getColor(mContext, R.color.text_content));
        subTitle = a.getString(R.styleable.AppTitleBar_subtitle);
        subTitleColor = a.getColor(R.styleable.AppTitleBar_subtitleColor, ContextCompat.getColor(mContext, R.color.text_hint));
        a.recycle();
        init();
    }

    public AppTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // A theme attribute named by defStyleAttr can supply defaults here. No default style
        // resource is used.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.AppTitleBar, defStyleAttr, 0);
        bigTitle = a.getString(R.styleable.AppTitleBar_bigTitle);
        bigTitleColor = a.getColor(R.styleable.AppTitleBar_bigTitleColor, ContextCompat.getColor(mContext, R.color.text_content));
        subTitle = a.getString(R.styleable.AppTitleBar_subtitle);
        subTitleColor = a.getColor(R.styleable.AppTitleBar_subtitleColor, ContextCompat.getColor(mContext, R.color.text_hint));
        a.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.app_title_bar, this);
        tvFirstTitle = (TextView) findViewById(R.id.tv_first_title);
        tvSecondTitle = (TextView) findViewById(R.id.tv_second_title);
        // For an empty big title, neither text nor color is applied, so the layout's own values
        // stay.
        if (!TextUtils.isEmpty(bigTitle)) {
            tvFirstTitle.setText(bigTitle);
            tvFirstTitle.setTextColor(bigTitleColor);
        }

        if (TextUtils.isEmpty(subTitle)) {
            // GONE removes the line's space. The subtitle setters below show it again for
            // non-empty text.
            tvSecondTitle.setVisibility(GONE);
        } else {
            tvSecondTitle.setVisibility(VISIBLE);
            tvSecondTitle.setText(subTitle);
            tvSecondTitle.setTextColor(subTitleColor);
        }
    }

    public void setBigTitle(String title) {
        tvFirstTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        // Visibility follows the new text, so an empty string hides the line and removes its
        // space.
        tvSecondTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        tvSecondTitle.setText(subTitle);
    }

    public void setHtmlSubTitle(String subTitle) {
        tvSecondTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        // Visibility is decided from the raw markup string, not from the parsed result that is
        // displayed.
        tvSecondTitle.setText(DisplayUtil.fromHtml(subTitle));
    }

    public void setSubTitle(String subTitle, final AppInterfaces.ObjReturnMet3 cb) {
        tvSecondTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        tvSecondTitle.setText(subTitle);
        // Each call replaces any earlier listener on the subtitle. The plain subtitle setters do
        // not remove it, so it keeps firing after their calls. A null cb makes the tap do nothing.
        tvSecondTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb != null) {
                    cb.callback();
                }
            }
        });
    }

    public void setHtmlSubTitle(String subTitle, final AppInterfaces.ObjReturnMet3 cb) {
        tvSecondTitle.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        tvSecondTitle.setText(DisplayUtil.fromHtml(subTitle));
        // Same listener behavior as the plain-text variant, but the text is parsed as HTML first.
        tvSecondTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cb != null) {
                    cb.callback();
                }
            }
        });
    }

    /**
     * Only the view changes. The stored bigTitleColor is read only in init and keeps its
     * constructor value.
     */
    public void setBigTitleColor(@ColorInt int color) {
        tvFirstTitle.setTextColor(color);
    }

    public void setSubTitleColor(@ColorInt int color) {
        // This changes the view color directly, and the stored subTitleColor is left as it was.
        tvSecondTitle.setTextColor(color);
    }


}
