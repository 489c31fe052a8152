/*
 * Binds one row per plan step. The row shows a type label, which is "消费" for type "1" and "还款" for
 * anything else, plus the money, the time and a status description, coloured by type and status.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.PlanDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 计划详情
 */

public class PlanDetailsAdapter extends BaseQuickAdapter<PlanDetailEntity, BaseViewHolder> {
    public PlanDetailsAdapter(@Nullable List<PlanDetailEntity> data) {
        super(R.layout.adapter_plan_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanDetailEntity item) {
        // Colour rules: for type "1" the label is red, and the status is accent for "5", red for
        // "6" or "1", and black otherwise. For other types the label is accent, and the status is
        // accent for "4", red for "5", and black otherwise. So "5" shows accent on a consumption
        // row but red on a repayment row.
        int color1;
        int color2;
        String type = item.getType();
        String status = item.getStatus();
        if (type.equals("1")) {
            color1 = mContext.getResources().getColor(R.color.text_red);
            if (status.equals("5")) {
                color2 = mContext.getResources().getColor(R.color.colorAccent);
            } else if (status.equals("6") || status.equals("1")) {
                color2 = mContext.getResources().getColor(R.color.text_red);
            } else {
                color2 = mContext.getResources().getColor(R.color.text_black_33);
            }
        } else {
            color1 = mContext.getResources().getColor(R.color.colorAccent);
            if (status.equals("4")) {
                color2 = mContext.getResources().getColor(R.color.colorAccent);
            } else if (status.equals("5")) {
                color2 = mContext.getResources().getColor(R.color.text_red);
            } else {
                color2 = mContext.getResources().getColor(R.color.text_black_33);
            }
        }
        //消费类型
        helper.setText(R.id.tv_type, item.getType().equals("1") ? "消费" : "还款")
                .setTextColor(R.id.tv_type, color1)
                .setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_status, item.getDescribe())
                .setTextColor(R.id.tv_status, color2);
    }
}
