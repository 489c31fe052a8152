/*
 * A back bar that inflates a layout holding a back image, a right-hand text, a title and a divider
 * line, and sends taps on the image and the text to one listener. The two constructors that take
 * attributes read the icon, the right text and its color, and the title before init runs, so init
 * can decide what to show. The title and the line are always shown or hidden together. The
 * one-argument constructor reads nothing, so init sees imgSrc 0 and null text and title, and hides
 * both text views.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.OnBackBarActionClickListener;

public class AppBackBar extends FrameLayout implements View.OnClickListener {

    private ImageView imgBack;
    private TextView tvTitle;
    private View vLine;

    /**
     * Drawable id for the back image. It is arrow_back when the attribute is absent and stays 0
     * when the one-argument constructor is used.
     */
    private int imgSrc;
    private String text;
    private int textColor;
    private String title;

    /**
     * Only one listener is held. A later setter call replaces it, and null makes taps do nothing.
     */
    private OnBackBarActionClickListener listener;

    public AppBackBar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AppBackBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before init, because init reads these fields. Recycling
        // returns the TypedArray so it is not leaked.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBackBar);
        imgSrc = a.getResourceId(R.styleable.AppBackBar_imgSrc, R.drawable.arrow_back);
        text = a.getString(R.styleable.AppBackBar_rightText);
        textColor = a.getColor(R.styleable.AppBackBar_rightTextColor, ContextCompat.getColor(context, R.color.text_content));
        title = a.getString(R.styleable.AppBackBar_title);
        a.recycle();
        init(context);
    }

    public AppBackBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr lets a theme attribute supply defaults for any attribute the XML leaves
        // out. No default style resource is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppBackBar, defStyleAttr, 0);
        imgSrc = a.getResourceId(R.styleable.AppBackBar_imgSrc, R.drawable.arrow_back);
        text = a.getString(R.styleable.AppBackBar_rightText);
        textColor = a.getColor(R.styleable.AppBackBar_rightTextColor, ContextCompat.getColor(context, R.color.text_content));
        title = a.getString(R.styleable.AppBackBar_title);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root puts the layout's children straight into this
        // FrameLayout, so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.app_back_bar, this);
        imgBack = (ImageView) findViewById(R.id.img_back);
        // The right-text view is kept only in a local variable, so no setter can change its text
        // after construction.
        TextView tvRightText = (TextView) findViewById(R.id.tv_rtext);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vLine = findViewById(R.id.v_line);

        // TextUtils.isEmpty treats null and "" the same. With no title attribute, both the title
        // and the line become GONE.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            vLine.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(View.GONE);
        } else {
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setText(text);
            // The color is applied only when there is text to show.
            tvRightText.setTextColor(textColor);
        }

        imgBack.setImageResource(imgSrc);
        // Both views share this as their listener, and onClick tells them apart by view id.
        imgBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Taps from any other view id are ignored.
        if (v.getId() == R.id.img_back) {
            if (listener != null)
                listener.onBackClick();
        } else if (v.getId() == R.id.tv_rtext) {
            if (listener != null)
                listener.onTextClick();
        }
    }


    public void setOnBackBarActionClickListener(OnBackBarActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * This overload keeps the Spanned styling and follows the same show-and-hide rule as init.
     */
    public void setTitle(android.text.Spanned text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the image changes. The imgSrc field keeps its value from construction.
     */
    public void setImgSrc(@DrawableRes int res) {
        imgBack.setImageResource(res);
    }

    /**
     * INVISIBLE keeps the title's space in the layout, unlike the GONE used by setTitle. A later
     * setTitle call decides visibility again from its own text.
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            tvTitle.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            vLine.setVisibility(View.INVISIBLE);
        }
    }


}
