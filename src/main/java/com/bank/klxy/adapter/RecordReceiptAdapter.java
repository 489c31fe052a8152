/*
 * Binds repayment records into the shared withdraw-record layout: order number, status text
 * coloured by status code, credit card name and number, time, amount and the debit bank's logo.
 */
package com.bank.klxy.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.entity.ReceiptDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 回款记录
 */

public class RecordReceiptAdapter extends BaseQuickAdapter<ReceiptDetailEntity, BaseViewHolder> {


    public RecordReceiptAdapter(@Nullable List<ReceiptDetailEntity> data) {
        super(R.layout.adapter_record_withdraw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptDetailEntity item) {
        // Default colour is dark grey. Status codes "0"–"3" and "5"–"7" turn red, and "4" turns
        // blue. A null or any other status keeps the default.
        int statusColor = mContext.getResources().getColor(R.color.text_black_33);
        String status = item.getStatus();
        if (status != null) {
            if (status.equals("0") || status.equals("1") || status.equals("2")
                    || status.equals("3") || status.equals("5") || status.equals("6") || status.equals("7")) {
                statusColor = Color.parseColor("#FF0000");
            } else if (status.equals("4")) {
                statusColor = Color.parseColor("#1D8FE1");
            }
        }
        // The logo comes from the debit bank, while the name and number shown below come from the
        // credit card.
        Picasso.with(mContext).load(item.getDebit_bank_logo()).into((ImageView) helper.getView(R.id.iv_bank_log));
        //订单编号
        helper.setText(R.id.tv_withdraw_number, ("订单编号：" + item.getDeduct_order_no()))
                .setText(R.id.tv_status, item.getStatus_describe())
                .setTextColor(R.id.tv_status, statusColor);
        //银行+银行编号
        String bank_name = item.getCredit_bank_name() + "(" + item.getCredit_card_no() + ")";
        //支付的银行编号
        helper.setText(R.id.tv_withdraw_bank, bank_name)
                //支付时间
                .setText(R.id.tv_time, item.getCreate_time())
                //支付金额
                .setText(R.id.tv_withdraw_money, item.getMoney());
    }




}
