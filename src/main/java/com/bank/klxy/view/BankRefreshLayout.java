/*
 * Subclass of the support SwipeRefreshLayout; both constructors and the setOnRefreshListener
 * override pass straight to the parent, so it behaves the same.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 自定义SwipeRefreshLayout
 */
public class BankRefreshLayout extends SwipeRefreshLayout {
    public BankRefreshLayout(Context context) {
        super(context);
    }

    public BankRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
    }
}
