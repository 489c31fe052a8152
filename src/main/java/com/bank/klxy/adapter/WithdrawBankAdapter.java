/*
 * Lists bank cards for withdrawal. Each row shows "bank name(card number)" and a logo drawable
 * that BankUtils picks from the bank name.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.util.BankUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择提现银行卡
 */

public class WithdrawBankAdapter extends BaseQuickAdapter<WithdrawBankEntity,BaseViewHolder> {


    public WithdrawBankAdapter( @Nullable List<WithdrawBankEntity> data) {
        super(R.layout.adapter_bank_withdraw,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawBankEntity item) {
        // mContext is the base adapter's own context; this class stores none. The logo is found by
        // bank name, not loaded from a URL.
        helper.setText(R.id.adapter_tv_bank,item.getBank_name() +"("+ item.getBank_card_no()+")")
                .setImageDrawable(R.id.adapter_iv_log, BankUtils.bankNameToLog(mContext,item.getBank_name()));
    }
}
