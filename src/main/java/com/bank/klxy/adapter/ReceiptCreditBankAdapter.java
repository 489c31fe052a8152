/*
 * Shows each withdrawal card as name plus card number, with a logo. The logo starts as a local
 * drawable chosen by bank name and is replaced by the downloaded logo when it loads.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.util.BankUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 信用卡搜索 列表
 */
public class ReceiptCreditBankAdapter extends BaseQuickAdapter<WithdrawBankEntity, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it only refers to the most recently bound row's image view.
     */
    private ImageView mImageLog;

    public ReceiptCreditBankAdapter(@Nullable List<WithdrawBankEntity> data) {
        super(R.layout.adapter_bank_receipt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBankEntity item) {
        String bankName = item.getBank_name() + "(" + item.getBank_card_no() + ")";
        helper.setText(R.id.adapter_tv_bank, bankName)
                .setImageDrawable(R.id.adapter_iv_log, BankUtils.bankNameToLog(mContext, item.getBank_name()));
        mImageLog = helper.getView(R.id.adapter_iv_log);
        String bankLog = item.getBank_logo();
        Picasso.with(mContext).load(bankLog).noPlaceholder()
                .error(BankUtils.bankNameToLog(mContext, item.getBank_name())).into(mImageLog);

    }

}
