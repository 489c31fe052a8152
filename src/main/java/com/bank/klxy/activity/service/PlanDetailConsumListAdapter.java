/*
 * Renders plan consumption records as rows of the plan_detail_list_item layout, filling amount,
 * time and description text for each item.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.JosnCreatePlanConsume;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanDetailConsumListAdapter extends BaseQuickAdapter<JosnCreatePlanConsume, BaseViewHolder> {

    public PlanDetailConsumListAdapter(@Nullable List<JosnCreatePlanConsume> data) {
        super(R.layout.plan_detail_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JosnCreatePlanConsume item) {
        helper.setText(R.id.tv_money, item.getMoney())
                .setText(R.id.tv_time, item.getConsume_time())
                .setText(R.id.tv_status, item.getDescribe());
    }
}
