/*
 * Binds repayment plans. A non-null item fills the card with the bank logo loaded by Picasso, the
 * bank name and card number, amounts, fee, repayment period, creation date and a status text. A
 * null item instead shows img_plan_logo and a fixed bank name. The details button opens
 * PlanDetailsActivity for the plan's number and description, or shows a toast when the item is
 * null.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.PlanDetailsActivity;
import com.bank.klxy.entity.AllPlanEntity;
import com.bank.klxy.util.common.Toasts;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomePlanAdapter extends BaseQuickAdapter<AllPlanEntity.PlanListEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Holds img_plan_logo of the null row bound last.
     */
    private ImageView mPlanLogo;
    private List<AllPlanEntity.PlanListEntity> list;

    public HomePlanAdapter(Context mContext, List<AllPlanEntity.PlanListEntity> data) {
        super(R.layout.adapter_plan, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllPlanEntity.PlanListEntity item) {
        // A null entry in the data list is bound as a placeholder card.
        if (item != null) {
            Picasso.with(mContext).load(item.getBank_logo()).into(((ImageView) helper.getView(R.id.iv_bank_log)));
            ((LinearLayout) helper.getView(R.id.linear_doing)).setVisibility(View.GONE);
            helper.getView(R.id.img_plan_logo).setVisibility(View.GONE);
            helper.setText(R.id.tv_bank, item.getBank_name() + "(" + item.getBank_card_no() + ")")
                    .setText(R.id.tv_repayment_amount, item.getTotal_money()).setText(R.id.tv_first_consumption
                    , item.getRepay_money()).setText(R.id.tv_fees, item.getFee()).setText(R.id.tv_repayment_period,
                    "还款周期：" + item.getBegin_time() + " 至 " + item.getEnd_time()).
                    setText(R.id.tv_creation_time, "创建日期：" + item.getCreate_time());
            ((TextView) helper.getView(R.id.tv_plan_status)).setText(item.getDescribe());
        } else {
            mPlanLogo = ((ImageView) helper.getView(R.id.img_plan_logo));
            mPlanLogo.setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_bank)).setText("招商银行");
        }

        helper.getView(R.id.tv_plan_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the item bound to this row, so each button acts on its own
                // plan.
                if (item != null) {
                    PlanDetailsActivity.newInstance(mContext, item.getPlan_no(), item.getDescribe());
                } else {
                    Toasts.showToast(" 暂无还款计划");
                }
            }
        });
    }
}
