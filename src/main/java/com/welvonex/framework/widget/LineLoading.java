package com.welvonex.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading placeholder laid over a page's content. It starts in the loading state; setError(null)
 * hides it once data is shown, and setImgAndError shows an image with a message instead. When
 * the error is clickable, a tap goes back to the loading state and calls the LineLoadingClick.
 */
public class LineLoading extends LinearLayout implements View.OnClickListener {

    private ProgressBar progressBar;
    private ImageView imgError;
    private TextView tvTitle;
    private TextView tvMsg;

    private boolean isClick;
    private LineLoadingClick lineLoadingClick;

    public interface LineLoadingClick {
        void onClick();
    }

    public LineLoading(Context context) {
        this(context, null);
    }

    public LineLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A background from the layout is kept; otherwise the placeholder covers the content.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setOnClickListener(this);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        imgError = new ImageView(context);
        addView(imgError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.parseColor("#223a50"));
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(12);
        addView(tvTitle, titleParams);

        tvMsg = new TextView(context);
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvMsg.setTextColor(Color.parseColor("#999999"));
        tvMsg.setGravity(Gravity.CENTER);
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(6);
        addView(tvMsg, msgParams);

        showLoading();
    }

    public void setLineLoadingClick(LineLoadingClick lineLoadingClick) {
        this.lineLoadingClick = lineLoadingClick;
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        isClick = false;
        progressBar.setVisibility(VISIBLE);
        imgError.setVisibility(GONE);
        tvTitle.setText("加载中…");
        tvTitle.setVisibility(VISIBLE);
        tvMsg.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * null 隐藏加载控件（数据已显示），否则只显示这条错误文字
     */
    public void setError(String error) {
        if (error == null) {
            setVisibility(GONE);
            return;
        }
        show(error, null, 0, false);
    }

    /**
     * 图片加错误提示，isClick 为 true 时点击重新加载
     */
    public void setImgAndError(String error, @DrawableRes int imgRes, boolean isClick) {
        show(error, null, imgRes, isClick);
    }

    /**
     * 图片加标题和说明，isClick 为 true 时点击重新加载
     */
    public void setImgAndError(String title, String msg, @DrawableRes int imgRes, boolean isClick) {
        show(title, msg, imgRes, isClick);
    }

    private void show(String title, String msg, int imgRes, boolean isClick) {
        this.isClick = isClick;
        progressBar.setVisibility(GONE);
        if (imgRes != 0) {
            imgError.setImageResource(imgRes);
            imgError.setVisibility(VISIBLE);
        } else {
            imgError.setVisibility(GONE);
        }
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        tvMsg.setText(msg);
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing while loading or on an error that is not clickable; they are still
        // consumed so the content underneath gets none.
        if (!isClick) {
            return;
        }
        showLoading();
        if (lineLoadingClick != null) {
            lineLoadingClick.onClick();
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
