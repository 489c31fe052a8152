/*
 * Binds bank cards for a card chooser. Each row shows the last four digits with the bank name, the
 * bank logo and a type label. SDSimpleBaseAdapter takes the row layout from getLayoutId and calls
 * bindData for each row. ViewHolder looks up the three views in that row.
 */
package com.bank.klxy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.BankCardListData;
import com.bank.klxy.util.Adapter.SDSimpleBaseAdapter;
import com.bank.klxy.util.Utils;

import java.util.List;

public class ChooseCardTwoAdapter extends SDSimpleBaseAdapter<BankCardListData> {
    Activity activity;

    public ChooseCardTwoAdapter(List<BankCardListData> listModel, Activity activity) {
        super(listModel, activity);
        this.activity = activity;

    }


    @Override
    public void bindData(int position, View convertView, ViewGroup parent, BankCardListData itemModel) {
        // A new ViewHolder is built on every bind, so the views are looked up each time instead of
        // being cached on convertView.
        ViewHolder viewHolder = new ViewHolder(convertView);
        if (itemModel == null) {
            return;
        }

        // Any failure, such as a null card number or one shorter than four characters that makes
        // substring throw, is only printed and leaves the row partly filled.
        try {

            String card = itemModel.getBank_card_no();
            // For a number ending in 1234 this gives "1234", which is then joined to the bank name
            // with four spaces.
            String card_title = card.substring(card.length() - 4, card.length());
            viewHolder.tv_bank_name.setText(card_title + "    " + itemModel.getBank_name());

            Utils.setBankLogo(viewHolder.img_bank_logo,  itemModel.getBank_name(),activity);

            // Only "1" and "2" set a type label. Any other value clears tv_bank_type,
            // so a recycled view does not keep the previous card's label.
            if ("1".equals(itemModel.getType())) {
                viewHolder.tv_bank_type.setText("储蓄卡");
            }else if ("2".equals(itemModel.getType())){
                viewHolder.tv_bank_type.setText("信用卡");
            }else {
                viewHolder.tv_bank_type.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_choose_adapter_list;
    }


    public static class ViewHolder {
        ImageView img_bank_logo;
        TextView tv_bank_name;

        TextView tv_bank_type;

        public ViewHolder(View view) {
            this.img_bank_logo = get(R.id.img_bank_logo, view);
            this.tv_bank_name = get(R.id.tv_bank_name, view);
            this.tv_bank_type = get(R.id.tv_bank_type, view);
        }
    }
}
