/*
 * Binds channel entities into list rows showing name, rate, description and a status label. The
 * status value chooses the label text, its colour and whether the arrow is visible. The view
 * fields are re-read from the holder on every bind rather than kept per row.
 */
package com.bank.klxy.adapter.service;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BankRefundAdapter extends BaseQuickAdapter<BindCardChannelEntity, BaseViewHolder> {
    /**
     * These four fields only ever point at the views of the most recently bound row; each convert
     * call overwrites them.
     */
    private TextView mTvBankRemindTrade;
     private TextView mTvBankRemindName;
     private TextView mTvBankRemindExplain;
    private ImageView mImageArrow;
    public BankRefundAdapter(@Nullable List<BindCardChannelEntity> data) {
        super(R.layout.adapter_bankrefund, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, BindCardChannelEntity channel) {
        mTvBankRemindTrade = helper.getView(R.id.tv_bankremind_trade);
        mTvBankRemindName = helper.getView(R.id.tv_bankremind_name);
        mTvBankRemindExplain = helper.getView(R.id.tv_bankremind_explain);
        mImageArrow = helper.getView(R.id.image_arrow);
        TextView tv_rate_describe = helper.getView(R.id.tv_rate_describe);
        String channel_name = channel.getChannel_name();
        String channel_description = channel.getChannel_description();
        String is_bind = channel.getIs_bind();
        String is_recommend = channel.getIs_recommend();
        // A null rate is shown as "null" after the label, because of string concatenation.
        tv_rate_describe.setText("费率:"+channel.getRate_describe());
        mTvBankRemindName.setText(channel_name);
        mTvBankRemindExplain.setText(channel_description);
        // The arrow is shown for "0" (not opened) and "2" (awaiting verification) and hidden for
        // "1" (opened). Any other value skips every branch, so a recycled row keeps its old text,
        // colour and arrow.
        if ("0".equals(is_bind)){
            mTvBankRemindTrade.setText("去开通");
            mTvBankRemindTrade.setTextColor(Color.parseColor("#AAAAAA"));
            mImageArrow.setVisibility(View.VISIBLE);
        }else if ("1".equals(is_bind)){
            mTvBankRemindTrade.setText("已开通");
            mTvBankRemindTrade.setTextColor(Color.parseColor("#1D8FE1"));
            mImageArrow.setVisibility(View.GONE);
        }else if ("2".equals(is_bind)){
            mTvBankRemindTrade.setText("待认证");
            mTvBankRemindTrade.setTextColor(Color.parseColor("#AAAAAA"));
            mImageArrow.setVisibility(View.VISIBLE);
        }
    }
}
