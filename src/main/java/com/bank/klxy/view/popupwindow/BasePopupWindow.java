/*
 * Base for popups: subclasses supply a layout id, the inner content view and their own setup, and
 * the constructor's initView does the rest. initView inflates the layout, wires outside-tap
 * dismissal, calls initContent, sets the content view, pre-measures it, and then applies focus,
 * background and animation. getLayout and initContent are called from this constructor, so field
 * initialisers in a subclass have not yet run when those hooks execute. The Context is held only
 * weakly, and getContext and onColorDrawable read it.
 */
package com.bank.klxy.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bank.klxy.R;

import java.lang.ref.WeakReference;

public abstract class BasePopupWindow extends PopupWindow {
    /**
     * The weak reference keeps the popup from holding its Context alive. get() returns null once
     * the Context has been collected.
     */
    private WeakReference<Context> weakReference;
    private View mPopupView;

    public BasePopupWindow(Context context) {
        weakReference = new WeakReference<Context>(context);
        // Passes -1 for both values that are later handed to measure.
        initView(context, -1, -1);
    }

    public BasePopupWindow(Context context, int mesurewidth, int mesureheight) {
        weakReference = new WeakReference<Context>(context);
        initView(context, mesurewidth, mesureheight);
    }

    /**
     * mPopupView is inflated first because initContent and findViewById both read it.
     * contentView() is queried on every touch rather than once, so it may return a view that
     * initContent looked up.
     */
    private void initView(final Context context, int mesurewidth, int mesureheight) {
        mPopupView = LayoutInflater.from(context).inflate(getLayout(), null);
        setOutsideTouchable(true);
        mPopupView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = contentView();
                    // When contentView() returns null, no touch counts as outside, and the popup
                    // stays open.
                    if (layout != null && (x < layout.getLeft() || x > layout.getRight()
                            || y < layout.getTop() || y > layout.getBottom())) {
                        dismiss();
                    }
                }
                // Every touch on the root is consumed, whatever the result of the bounds check.
                return true;
            }
        });
        // initContent runs before setContentView, so subclasses can look up views through
        // findViewById while setting themselves up.
        initContent();
        setContentView(mPopupView);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        // Measuring here gives the popup view a measured size before it is shown.
        preMeasurePopupView(mesurewidth, mesureheight);
        setFocusable(true);
        setBackgroundDrawable(onColorDrawable());
        setAnimationStyle(onAnimationStyle());
    }

    //拿到一个包含的View（这个View内部的触摸事件不被 BasePopupWindow 的setOutsideTouchable响应）
    protected abstract View contentView();
    protected abstract int getLayout();

    protected abstract void initContent();

    /**
     * <p>预先测量 popupview 的宽和高</p>
     *
     * @param mesurewidth
     * @param mesureheight
     */
    private void preMeasurePopupView(int mesurewidth, int mesureheight) {
        if (this.mPopupView == null) {
            return;
        }
        // Only on API 18 and below: replaces the popup view's layout params with a MATCH_PARENT
        // width, and a height of -1 unless the existing params already ask for WRAP_CONTENT. The
        // view is inflated with a null parent, so params are often absent and the height stays -1.
        if (Build.VERSION.SDK_INT <= 18) {
            ViewGroup.LayoutParams lps = mPopupView.getLayoutParams();
            int height = -1;
            if (lps != null && lps.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mPopupView.setLayoutParams(params);
        }
        // Measures with the raw values from the constructor as the width and height specs. It then
        // lets the view take focus in touch mode.
        mPopupView.measure(mesurewidth, mesureheight);
        mPopupView.setFocusableInTouchMode(true);
    }

    protected int onAnimationStyle() {
        return R.style.take_photo_anim;
    }

    /**
     * 获取context
     *
     * @return
     */
    protected Context getContext() {
        // Returns null once the Context has been garbage collected.
        return weakReference.get();
    }

    protected View findViewById(int id) {
        return mPopupView.findViewById(id);
    }

    /**
     * <p>设置popupwindow 的 背景颜色 透明</p>
     *
     * @return android.graphics.drawable.ColorDrawable
     */
    protected ColorDrawable onColorDrawable() {
        // Runs during construction, while the caller still holds the Context, so the weak
        // reference resolves. The default background is the popup_transparency_40 colour.
        return new ColorDrawable(weakReference.get().getResources().getColor(R.color.popup_transparency_40));
    }

}
