/*
 * Builds two notice lines from a RefundPlanEntity and shows them in a full-screen popup with the
 * take_photo_anim animation. The first line has the payment amount highlighted. The popup closes
 * through the tv_know button or through a touch released outside layout_content.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.RefundPlanEntity;

/**
 * 还款执行计划弹窗
 */
public class ExecutionPlanDialog extends PopupWindow {

    private View view;
    private TextView mTvPlanContent;
    private TextView mBtnKnow;
    private final TextView mTvPlanContentTwo;

    public ExecutionPlanDialog(Activity activity, RefundPlanEntity planEntity) {
        this.view = LayoutInflater.from(activity).inflate(R.layout.executionplan_dialog, null);
        mTvPlanContent = (TextView) this.view.findViewById(R.id.tv_plan_content);
        mTvPlanContentTwo = (TextView) this.view.findViewById(R.id.tv_plan_content_two);
        mBtnKnow = (TextView) this.view.findViewById(R.id.tv_know);
        mBtnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The sentence is built by concatenation and then parsed by Html.fromHtml, so
        // payment_money ends up inside a font colour tag. For example, with payment_money 500 only
        // "500" is shown in the highlight colour, and any markup in the entity values is rendered
        // rather than shown literally.
        mTvPlanContent.setText(Html.fromHtml(String.format("1. 为保证还款计划的正常执行，请在"+planEntity.getRepayment_cycle()+
                "期间内保证该信用卡内剩余可用额度不低于<font color='#ff4e00'>"+planEntity.getPayment_money()+"</font>元! ")));

        // Puts the fee value into the second line, which has no highlighting.
        mTvPlanContentTwo.setText(Html.fromHtml(String.format(
                "2. 平台只收取还款手续费"+planEntity.getFee()+"元,无其他隐性费用"
        )));

        setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = ExecutionPlanDialog.this.view.findViewById(R.id.layout_content);
                    // Outside-tap check: the root-relative touch point against layout_content's
                    // parent-relative bounds.
                    if (x < layout.getLeft() || x > layout.getRight() || y < layout.getTop() || y > layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setContentView(this.view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        setFocusable(true);
        // Draws the transparent_30 colour behind the content. The animation style applies when the
        // popup is shown and dismissed.
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent_30)));
        setAnimationStyle(R.style.take_photo_anim);
    }
}
