/*
 * Shows each credit card in a list row: the bank logo loaded with Picasso, bank name, holder name
 * with card tail, credit line, and statement and repayment days. Tapping a row opens the card info
 * screen when isEdit is set and the repayment info screen otherwise. isEdit is fixed by the
 * constructor, and from is set through setFrom and passed on to the info screen.
 */
package com.bank.klxy.adapter.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.CreditCardInfoActivity;
import com.bank.klxy.activity.service.RepaymentInfoActivity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CreditCardAdapter extends BaseQuickAdapter<CreditCardEntity, BaseViewHolder> {

    private Context context;
    /**
     * Stays false with the two-argument constructor, so those rows open the repayment screen.
     */
    private boolean isEdit;
    /**
     * Stays -1 until setFrom is called. The click listener reads the field when it runs, so
     * calling setFrom after binding still affects later taps.
     */
    private int from = -1;

    public CreditCardAdapter(Context context, @Nullable List<CreditCardEntity> data) {
        super(R.layout.item_creditcard, data);
        this.context = context;
    }

    public CreditCardAdapter(Context context, @Nullable List<CreditCardEntity> data, boolean isEdit) {
        super(R.layout.item_creditcard, data);
        this.context = context;
        this.isEdit = isEdit;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CreditCardEntity item) {

        ImageView imgAvater = holder.getView(R.id.dv_avatar);
        Picasso.with(context).load(item.getBank_logo()).into(imgAvater);
        holder.setText(R.id.tv_bankname, item.getBank_name());
        // The card number is shown as given, after the "尾号" (tail number) label.
        holder.setText(R.id.tv_name, item.getAccount_name() + " | 尾号" + item.getBank_card_no());
        holder.setText(R.id.tv_credit_line,item.getCredit_line());
        // Both days are shown as the raw values followed by "日" (day).
        holder.setText(R.id.tv_state_date, item.getState_date() + "日");
        holder.setText(R.id.tv_repay_date, item.getRepay_date() + "日");
        // Both branches replace the root's listener on every bind, so a recycled row never opens
        // the card it showed before. Each listener captures this bind's item.
        if (isEdit) {
            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CreditCardInfoActivity.newInstance(context, item, from);
                }
            });
        } else {
            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RepaymentInfoActivity.newInstance(context, item);
                }
            });
        }
    }
}
