/*
 * An AppCompatTextView subclass with no behaviour of its own; both constructors only pass through,
 * so it renders exactly like its parent.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 布局中使用的文字按钮
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
