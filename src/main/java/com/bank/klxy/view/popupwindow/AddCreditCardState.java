/*
 * Shows the caller's message text in tv_addbank_state inside a full-screen popup. The popup closes
 * when btn_dismiss is pressed or when a touch is released outside layout_content.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;

public class AddCreditCardState extends PopupWindow{
    private View view;
    private boolean isShowCardDetail = false;
    public AddCreditCardState(Activity activity, String str){
        this.view = LayoutInflater.from(activity).inflate(R.layout.addcreditcard_state_popup,null);
        this.isShowCardDetail = isShowCardDetail;
        this.view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv = (TextView) this.view.findViewById(R.id.tv_addbank_state);
        tv.setText(str);
        setOutsideTouchable(true);
        // On ACTION_UP, the root-relative touch point is checked against layout_content's
        // parent-relative bounds, and a point outside them dismisses. Every event is consumed by
        // returning true.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = AddCreditCardState.this.view.findViewById(R.id.layout_content);
                    if(x<layout.getLeft()||x>layout.getRight()||y<layout.getTop()||y>layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // The content fills the whole screen, and the dimmed background is drawn everywhere
        // outside layout_content.
        setContentView(this.view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so Back and other key events go to the popup rather than the activity
        // underneath.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
