/*
 * Shows a title and a message in a full-screen popup built from popup_flow_details, drawn over the
 * popup_transparency_40 colour with the take_photo_anim animation. It closes through btn_dismiss
 * or through a touch released outside layout_content.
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

public class PoPupDetails extends PopupWindow{
    private View view;
    private boolean isShowCardDetail = false;
    /**
     * titleStr goes into tv_title and msgStr into tv_msg, unchanged.
     */
    public PoPupDetails(Activity activity, String titleStr, String msgStr){
        this.view = LayoutInflater.from(activity).inflate(R.layout.popup_flow_details,null);
        this.isShowCardDetail = isShowCardDetail;
        this.view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv = (TextView) this.view.findViewById(R.id.tv_title);
        tv.setText(titleStr);
        TextView msg = (TextView) this.view.findViewById(R.id.tv_msg);
        msg.setText(msgStr);
        setOutsideTouchable(true);
        // On ACTION_UP, a touch point outside layout_content's parent-relative bounds dismisses
        // the popup. Every event is consumed.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = PoPupDetails.this.view.findViewById(R.id.layout_content);
                    if(x<layout.getLeft()||x>layout.getRight()||y<layout.getTop()||y>layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(this.view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup, not the activity behind it, receives key events such as Back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.popup_transparency_40)));
        // Applies the shared take_photo_anim style when the popup is shown and dismissed.
        setAnimationStyle(R.style.take_photo_anim);
    }
}
