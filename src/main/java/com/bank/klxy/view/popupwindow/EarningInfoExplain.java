/*
 * Shows a title and a message in a full-screen popup built from popup_earning_explain. It closes
 * through btn_dismiss or through a touch released outside layout_content.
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

public class EarningInfoExplain extends PopupWindow{
    private View view;
    private boolean isShowCardDetail = false;
    /**
     * titleStr fills tv_title and msgStr fills tv_msg, exactly as given.
     */
    public EarningInfoExplain(Activity activity, String titleStr, String msgStr){
        this.view = LayoutInflater.from(activity).inflate(R.layout.popup_earning_explain,null);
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
        // On ACTION_UP, a root-relative point outside layout_content's parent-relative bounds
        // dismisses. All touches are consumed.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = EarningInfoExplain.this.view.findViewById(R.id.layout_content);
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
        // Focusable so key events such as Back reach the popup instead of the activity behind it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }
}
