/*
 * Binds the rows of BankCardListActivity's bank list, each built from layout item_bank_card_list.
 * Each bindData call wraps the row view in a new ViewHolder that looks up the logo ImageView and
 * the name TextView, and stores it in the mViewHolder field. setBankData writes a name and a logo
 * URL into whichever holder that field holds at the time, so it only reaches the right row when it
 * runs after that row's bindData.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.entity.BankCardData;
import com.bank.klxy.util.Adapter.SDSimpleBaseAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddBankCardListAdapter extends SDSimpleBaseAdapter<BankCardData> {
    private Context mContext;
    private ViewHolder mViewHolder;
    private List<BankCardData> dataList;
    private LayoutInflater inflater;
    private String mBank_initial, mBank_logo;//银行卡的拼音首字母和短图标
    private String mHbankName;//银行卡括号外的名称
    private String mGBankName;//银行卡的短名称
    private String mBank_logo_h, mBank_initial_h;
    private BankCardListActivity mBankCardListActivity;

    /**
     * The list and the activity go to SDSimpleBaseAdapter. The context is kept for Picasso in
     * setBankData.
     */
    public AddBankCardListAdapter(Context mContext, List<BankCardData> dataList, BankCardListActivity mBankCardListActivity) {
        super(dataList, mBankCardListActivity);
        this.mContext = mContext;
        this.dataList = dataList;
        this.mBankCardListActivity = mBankCardListActivity;

    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, BankCardData item) {
            // A new holder is made on every bind, and it replaces the holder of the row bound
            // before this one.
            mViewHolder = new ViewHolder(convertView);
            // A null item leaves the row as the layout inflated it.
            if (item == null) {
                return;
            }
        }

    /**
     * Picasso loads bankLogo asynchronously into the holder's ImageView. The name is set at once.
     */
    private void setBankData(String bank_name, String bankLogo, String mBank_initial) {
        mViewHolder.tv_bank_name.setText(bank_name);
        // 设置银行图标
        Picasso.with(mContext).load(bankLogo).into(mViewHolder.img_bank_logo);
    }

    /**
     * Holds the two child views of one row, found once by id when the holder is built.
     */
    public static class ViewHolder {
        ImageView img_bank_logo;
        TextView tv_bank_name;

        public ViewHolder(View mView) {
            super();
            this.img_bank_logo = get(R.id.img_bank_logo, mView);
            this.tv_bank_name = get(R.id.tv_bank_name, mView);
        }


    }



    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        // Every position uses the same row layout, whatever the position or convertView.
        return R.layout.item_bank_card_list;
    }


}
