/*
 * A GridView that measures its full height, so every row is laid out, for example inside a
 * scrolling parent.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomViewGridView extends GridView {
    public CustomViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, whose top two bits hold the
        // mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
