/*
 * Binds repayment-plan entries into list rows showing amount, repayment time and a status
 * description.
 */
package com.bank.klxy.adapter.service;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.JosnCreatePlanRepay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanDetailListAdapter extends BaseQuickAdapter<JosnCreatePlanRepay, BaseViewHolder> {

    public PlanDetailListAdapter(@Nullable List<JosnCreatePlanRepay> data) {
        super(R.layout.plan_detail_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JosnCreatePlanRepay item) {
        if("1".equals(item.getStatus())||"2".equals(item.getStatus())||"3".equals(item.getStatus())||"4".equals(item.getStatus())||"5".equals(item.getStatus())||"6".equals(item.getStatus())){
        }else if("6".equals(item.getStatus())) {

        }

        // setText returns the holder, which allows the chain. The status shown is the entry's
        // describe text, not its status code.
        holder.setText(R.id.tv_money,item.getMoney()).setText(R.id.tv_time,item.getRepay_time()).setText(R.id.tv_status,item.getDescribe());
    }
}
