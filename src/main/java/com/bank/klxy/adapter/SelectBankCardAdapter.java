/*
 * Shows each bank card as a row of item_select_bankcard. The bank logo is loaded from its URL with
 * Picasso, and the bank name is shown followed by the card number.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.entity.BankCardListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 选择银行卡
 */

public class SelectBankCardAdapter extends BaseQuickAdapter<BankCardListData, BaseViewHolder> {
    /**
     * Picasso needs this context to load each row's logo in convert.
     */
    private Context context;
    public SelectBankCardAdapter(Context context, @Nullable List<BankCardListData> data) {
        super(R.layout.item_select_bankcard, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCardListData item) {
        Picasso.with(context).load(item.getBank_logo()).into((ImageView) helper.getView(R.id.img_bank_logo));
        // The card number is shown exactly as it is stored, in the form "name(number)".
        helper.setText(R.id.tv_bankname, item.getBank_name() + "(" + item.getBank_card_no() + ")");
    }
}
