/*
 * Shows a full-screen repayment popup for one plan entry, filling in its plan id, payment amount
 * and a remark that has the amount inserted. Part of the remark is recolored with a span. The
 * cancel button, the sure button and any release outside layout_content each dismiss the popup;
 * the constructor does nothing else with the entity.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.AllPlanEntity;

/**
 * 还款选择弹窗
 */
public class PopupRepaymentPrincipal extends PopupWindow {

    private View view;

    public PopupRepaymentPrincipal(final Activity context, AllPlanEntity.PlanListEntity entity) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_select_repayment_account, null);

        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

        tvNo.setText(entity.getPlan_id());
        tvMoney.setText(entity.getPayment_money());
        // The resource string is a format whose placeholder receives the payment amount, so the
        // amount appears inside the remark text.
        tvTag.setText(String.format(context.getResources().getString(R.string.repayment_principal_remark), entity.getPayment_money()));

        String word = tvTag.getText().toString().trim();
        // The colored range starts at the first 留 and ends just before the first 元. Both must be
        // present in the formatted remark, with 留 first, or setSpan gets a -1 or out-of-order
        // index. For a remark containing 留500元 at its start, the indexes are 0 and 4 and the span
        // covers 留500.
        int startIndex = word.indexOf("留");
        int endIndex = word.indexOf("元");
        SpannableString sp = new SpannableString(word);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the color and
        // text inserted at its end does not.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4E00")), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTag.setText(sp);

        view.findViewById(R.id.rl_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });


        this.setOutsideTouchable(true);
        // Any release outside layout_content dismisses, and returning true consumes every touch on
        // the root view.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = view.findViewById(R.id.layout_content);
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
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupRepaymentPrincipal.this.dismiss();
            }
        });
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.popup_transparency_40)));
        this.setAnimationStyle(R.style.take_photo_anim);
    }

}
