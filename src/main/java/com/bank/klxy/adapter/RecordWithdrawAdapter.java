/*
 * Binds withdrawal records into the same record layout: withdrawal number, status text, bank name
 * with card number, time, amount and bank logo.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.entity.RecordWithdrawEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 提现记录
 */

public class RecordWithdrawAdapter extends BaseQuickAdapter<RecordWithdrawEntity, BaseViewHolder> {


    public RecordWithdrawAdapter(@Nullable List<RecordWithdrawEntity> data) {
        super(R.layout.adapter_record_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordWithdrawEntity item) {
        // Status text is red by default, including for a null status, and switches to the main
        // colour only for status "5".
        int statusColor = mContext.getResources().getColor(R.color.tv_red);
        if (item.getStatus() != null && item.getStatus().equals("5"))
            statusColor = mContext.getResources().getColor(R.color.main_color);

        Picasso.with(mContext).load(item.getBank_logo()).into((ImageView) helper.getView(R.id.iv_bank_log));
        //提现编号
        helper.setText(R.id.tv_withdraw_number, ("提现编号：" + item.getOrder_no()))
                .setText(R.id.tv_status, item.getStatus_describe())
                .setTextColor(R.id.tv_status, statusColor);
        //银行+银行编号
        String bank_name = item.getBank_name() + "(" + item.getBank_card_no() + ")";
        //支付的银行编号
        helper.setText(R.id.tv_withdraw_bank, bank_name)
                //支付时间
                .setText(R.id.tv_time, item.getCreate_time())
                //支付金额
                .setText(R.id.tv_withdraw_money, item.getMoney());
    }




}
