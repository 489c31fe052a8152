/*
 * Offers two choices, refund and essay, in a full-screen popup. Tapping one writes its text into
 * the caller's tvBankUseValue, recolours that text, posts a SetFromCodeEvent with 1 for refund or
 * 2 for essay, and dismisses. setRefudn and setEssay swap out those default handlers entirely. A
 * touch released outside layout_content dismisses without posting anything.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.event.SetFromCodeEvent;

import org.greenrobot.eventbus.EventBus;

public class AddCreditCardUseDialog extends PopupWindow{
    private final TextView mTvAddbankRefund;
    private final TextView mTvAddbankEssay;
    /**
     * Starts at currentFromCode. Only the default handlers change it, to 1 or 2, just before it is
     * posted.
     */
    private int mFromCode = -1;
    private View view;
    private boolean isShowCardDetail = false;
    /**
     * refund and essay serve both as the labels shown here and as the text copied into
     * tvBankUseValue. The inner listeners capture them, so they must stay effectively final.
     */
    public AddCreditCardUseDialog(Activity activity, String refund, String essay, final TextView tvBankUseValue,int currentFromCode){
        this.view = LayoutInflater.from(activity).inflate(R.layout.dialog_addcreditcard_use,null);
        this.mFromCode = currentFromCode;
        this.isShowCardDetail = isShowCardDetail;
        mTvAddbankRefund = (TextView) this.view.findViewById(R.id.tv_addbank_refund);
        mTvAddbankRefund.setText(refund);
        mTvAddbankEssay = (TextView) this.view.findViewById(R.id.tv_addbank_essay);
        mTvAddbankEssay.setText(essay);
        mTvAddbankRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBankUseValue.setText(refund);
                tvBankUseValue.setTextColor(Color.parseColor("#333333"));
                mFromCode = 1;
                // The event is posted before dismiss, so subscribers receive the new code while
                // the popup is still showing.
                EventBus.getDefault().post(new SetFromCodeEvent(mFromCode));
                dismiss();
            }
        });
        mTvAddbankEssay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBankUseValue.setText(essay);
                tvBankUseValue.setTextColor(Color.parseColor("#333333"));
                mFromCode = 2;
                // Same steps as the refund choice, with essay's text and code 2.
                EventBus.getDefault().post(new SetFromCodeEvent(mFromCode));
                dismiss();
            }
        });
        setOutsideTouchable(true);
        // On ACTION_UP, a point outside layout_content's parent-relative bounds dismisses the
        // popup. Every event is consumed here.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = AddCreditCardUseDialog.this.view.findViewById(R.id.layout_content);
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
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * A view holds one click listener, so this replaces the built-in refund handler. The text
     * copy, the recolouring and the event post no longer happen unless the new listener does them.
     */
    public void setRefudn(View.OnClickListener lis){
        mTvAddbankRefund.setOnClickListener(lis);
    }

    /**
     * Replaces the built-in essay handler in the same way, dropping its text copy and its code-2
     * event.
     */
    public void setEssay(View.OnClickListener lis){
        mTvAddbankEssay.setOnClickListener(lis);
    }

}
