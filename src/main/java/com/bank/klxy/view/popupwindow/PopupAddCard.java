/*
 * Builds a full-screen popup that shows one of two card-field illustrations, chosen by showType,
 * over a dimmed backdrop. All wiring happens in the constructor, so the caller only has to show
 * it. The close button dismisses it, and so does any tap released outside the pop_layout box.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bank.klxy.R;

/**
 * 添加银行卡弹窗
 */

public class PopupAddCard extends PopupWindow {

    private View view;
    private boolean isShowCardDetail = false;

    public PopupAddCard(final Activity context, int showType, boolean showCardDetail) {
        view = LayoutInflater.from(context).inflate(R.layout.popup_add_crad, null);
        isShowCardDetail = showCardDetail;

        view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView cvn = (ImageView) view.findViewById(R.id.im_cvn);
        // showType 1 shows the validity image and 2 shows the CVN image. Any other value leaves
        // im_cvn with whatever the inflated layout already sets.
        if (1 == showType) {

            cvn.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_validity));

        }else if (2 == showType) {

            cvn.setImageDrawable(context.getResources().getDrawable(R.mipmap.pic_cvn));
        }
        
        this.setOutsideTouchable(true);
        // The root view fills the window, so this listener sees every touch. Only an ACTION_UP
        // whose point lies outside pop_layout's edges dismisses, and returning true consumes all
        // touches.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = view.findViewById(R.id.pop_layout);
                    if (x < layout.getLeft() || x > layout.getRight() || y < layout.getTop() || y > layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.take_photo_anim);
    }
}
