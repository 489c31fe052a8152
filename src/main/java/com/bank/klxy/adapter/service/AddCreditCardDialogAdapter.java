/*
 * Fills each row of the channel dialog list from one channel entity: name, rate after a label,
 * description, and a status label whose text and colour come from is_bind.
 */
package com.bank.klxy.adapter.service;

import android.graphics.Color;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddCreditCardDialogAdapter extends BaseQuickAdapter<BindCardChannelEntity, BaseViewHolder> {

    public AddCreditCardDialogAdapter(List<BindCardChannelEntity> data) {
        super(R.layout.adapter_addcreditcard_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindCardChannelEntity date) {
        String channel_name = date.getChannel_name();
        String channel_description = date.getChannel_description();
        String is_bind = date.getIs_bind();
        String is_recommend = date.getIs_recommend();
        // String concatenation below shows a null rate as the text "null" after the label.
        String rate_describe = date.getRate_describe();

        ((TextView) helper.getView(R.id.adapter_bankpassage_name)).setText(channel_name);
        ((TextView) helper.getView(R.id.tv_rate_describe)).setText("费率:"+rate_describe);
        ((TextView) helper.getView(R.id.adapter_bankpassage_content)).setText(channel_description);
        TextView view = (TextView) helper.getView(R.id.adapter_bankpassage_isopen);

        // The three checks are independent: "0" means not yet opened, "1" opened, "2" awaiting
        // verification. Any other value, including null, leaves the status view as it was, so a
        // recycled row can keep the previous row's label and colour.
        if ("0".equals(is_bind)){
            view.setText("去开通");
            view.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if ("1".equals(is_bind)){
            view.setTextColor(Color.parseColor("#1D8FE1"));
            view.setText("已开通");
        }
        if ("2".equals(is_bind)){
            view.setText("待认证");
            view.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

}
