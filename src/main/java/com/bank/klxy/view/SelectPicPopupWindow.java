/*
 * Shows a full-screen, transparent popup with camera, photo and cancel buttons over the current
 * screen. The camera and photo buttons both forward clicks to the one listener the caller passes
 * in. The cancel button closes the popup. A finger lifted outside the inner panel also closes it.
 */
package com.bank.klxy.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bank.klxy.R;

/**
 * 弹出框
 */

public class SelectPicPopupWindow extends PopupWindow {

    /**
     * Inflated root layout. It is kept as a field because the touch listener looks up the panel
     * through it on each touch.
     */
    private View view;
    private View.OnClickListener itemsOnclick;

    /**
     * These are public, and they are the same Button instances the shared click listener receives
     * as its view argument.
     */
    public Button item_popupwindows_camera, item_popupwindows_Photo,
            item_popupwindows_cancel;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnclick) {
        this.itemsOnclick = itemsOnclick;
        view = LayoutInflater.from(context).inflate(R.layout.popup_,null);
        LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);
        item_popupwindows_camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        item_popupwindows_cancel = (Button) view.findViewById(R.id.btn_popupwindows_cancel);
        item_popupwindows_Photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);

        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置按钮监听
        item_popupwindows_camera.setOnClickListener(itemsOnclick);
        item_popupwindows_Photo.setOnClickListener(itemsOnclick);
        setOutsideTouchable(true);
        // 点击内容区域以外时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Touch coordinates are relative to the root view. They are compared directly
                // against the panel's getLeft/getRight/getTop/getBottom, which are relative to the
                // panel's parent.
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View ll_popup = SelectPicPopupWindow.this.view.findViewById(R.id.ll_popup);
                    // For example, if the panel spans top 1200 to bottom 1800, lifting a finger at
                    // y=600 dismisses the popup, while y=1500 leaves it open.
                    if (x < ll_popup.getLeft() || x > ll_popup.getRight() || y < ll_popup.getTop() || y > ll_popup.getBottom()) {
                        dismiss();
                    }
                }
                // Returning true consumes every event on the root, so the later events of a
                // gesture, including ACTION_UP, keep arriving here.
                return true;
            }
        });
        this.setContentView(view);
        // Both dimensions use MATCH_PARENT so the root covers the whole screen, which is what lets
        // taps outside the panel reach the touch listener above.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // Being focusable lets the popup receive key events such as back.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.transparent));
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

    }

    protected void initContent() {

    }
}
