/*
 * Lists deposit cards, each showing its bank logo, bank name and a masked number. Tapping a row
 * opens DepositCardInfoActivity for that card and passes along the value set through setFrom.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.DepositCardInfoActivity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepositCardAdapter extends BaseQuickAdapter<CreditCardEntity, BaseViewHolder> {
    private Context context;
    /**
     * Stays -1 unless setFrom is called. It is read when the tap happens, so a later setFrom also
     * applies to rows already bound.
     */
    private int from=-1;

    public DepositCardAdapter(Context context, @Nullable List<CreditCardEntity> data) {
        super(R.layout.item_depositcard, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditCardEntity item) {

        Utils.setBankLogo((ImageView) helper.getView(R.id.dv_avatar), item.getBank_name(), context);

        helper.setText(R.id.tv_bankname, item.getBank_name());
        // The entity's number is appended unchanged after three masked groups.
        helper.setText(R.id.tv_bankname_no, "**** **** **** " + item.getBank_card_no());
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepositCardInfoActivity.newInstance(context, item, from);
            }
        });
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
