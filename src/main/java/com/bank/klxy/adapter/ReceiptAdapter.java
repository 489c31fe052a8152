/*
 * Lists payment channels as single-choice rows. For the amount in moneyStr, each row shows what
 * arrives after that channel's rate and fixed charge. A selected position drives the radio
 * buttons, and getChannelEntity returns the chosen channel.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.bank.klxy.R;
import com.bank.klxy.entity.ChannelListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 支付
 */
public class ReceiptAdapter extends BaseQuickAdapter<ChannelListEntity, BaseViewHolder> {

    /**
     * The value -1 means nothing is selected; the constructor selects row 0 whenever the list is
     * non-empty.
     */
    private int selectPosition = -1;
    private String moneyStr;
    /**
     * When false, row taps no longer change the selection, but setSelectPosition still does.
     */
    private boolean isSelect =true;

    public ReceiptAdapter(@Nullable List<ChannelListEntity> data) {
        super(R.layout.adapter_payment, data);
        if (data.size() > 0) {
            selectPosition = 0;
        }

    }

    /**
     * Does not refresh rows itself; the new amount appears only when rows are next bound.
     */
    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelListEntity item) {
        String channelDescribe = item.getChannel_describe();
        channelDescribe = channelDescribe.replace("&nbsp;", "\t");

        // An empty or null amount counts as 0, which makes every arrival amount 0.
        float money = 0;
        if (!TextUtils.isEmpty(moneyStr)) {
            money = Float.parseFloat(moneyStr);
        }
        // Fee is the rate times the amount plus the fixed charge. Example: amount "1000", rate
        // "0.006" and charge "2" give a fee of 6 + 2 = 8 and an arrival of 992.
        float fee = (Float.parseFloat(item.channel_rate) * money) + Float.parseFloat(item.channel_charge);
        float cashAmount;
        // When the fee reaches or exceeds the amount, the arrival is clamped to 0 rather than
        // shown negative.
        if (money > fee) {
            cashAmount = money - fee;
        } else {
            cashAmount = 0;
        }
        // The float is rounded HALF_UP to two decimals inside an HTML font tag, which
        // Html.fromHtml renders in colour; 992 displays as "992.00".
        String dzCash = String.format("到账金额:<font color='#ff4e00'>%s</font>元", new BigDecimal(cashAmount).setScale(2, RoundingMode.HALF_UP));
        helper.setText(R.id.tv_channel_name, item.getChannel_name())
                .setText(R.id.channel_describe, channelDescribe)
                .setText(R.id.tv_dz_cash, Html.fromHtml(dzCash));
        // Position captured at bind time, used both for the checked state and for the tap handler.
        final int position = helper.getAdapterPosition();
        RadioButton rbTick = helper.getView(R.id.rbtn_tick);
        rbTick.setChecked(selectPosition == position);
        helper.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect){
                    if (selectPosition != position) {
                        selectPosition = position;
                        // A full refresh is needed so the previously checked row's radio is
                        // cleared.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Returns null when nothing is selected or the stored position is past the current item count.
     */
    public ChannelListEntity getChannelEntity() {
        ChannelListEntity entity = null;
        if (selectPosition != -1 && selectPosition < getItemCount()) {
            entity = getItem(selectPosition);
        }
        return entity;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
