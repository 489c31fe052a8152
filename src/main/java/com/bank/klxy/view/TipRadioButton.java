/*
 * Draws a red dot over the normal radio button when the tip is on. setTipOn stores the flag and
 * invalidates, and onDraw paints the dot after the button's own drawing.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * 右上角可显示小红点的 RadioButton
 */
public class TipRadioButton extends AppCompatRadioButton {

    private boolean mTipOn = false;
    private Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTipRadius;

    public TipRadioButton(Context context) {
        super(context);
        init();
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTipPaint.setColor(Color.RED);
        // The radius is 4 dp converted to pixels by density: at density 3 the dot has a 12 px
        // radius.
        mTipRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * 显示或隐藏小红点
     */
    public void setTipOn(boolean tipOn) {
        mTipOn = tipOn;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTipOn) {
            // The circle touches the top and right padding edges, so the dot sits inside the
            // padded area at the top-right corner.
            canvas.drawCircle(getWidth() - getPaddingRight() - mTipRadius, getPaddingTop() + mTipRadius, mTipRadius, mTipPaint);
        }
    }
}
