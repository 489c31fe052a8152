/*
 * Shows order-status filter chips and highlights the one at selectPosition with a blue background
 * and white text, while the rest use grey.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.ReceiptStatusEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单筛选
 */
public class ReceiptFilterAdapter extends BaseQuickAdapter<ReceiptStatusEntity, BaseViewHolder> {

    /**
     * The value -1 means no chip is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public ReceiptFilterAdapter(@Nullable List<ReceiptStatusEntity> data) {
        super(R.layout.adapter_filter_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReceiptStatusEntity item) {
        holder.setText(R.id.tv_type_name, item.getStatus_describe());

        // Compared with the holder's adapter position, so the highlight follows the row index, not
        // the status value.
        if (selectPosition == holder.getAdapterPosition()) {
            holder.setBackgroundRes(R.id.tv_type_name, R.drawable.bg_blue_fillet)
                    .setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setBackgroundRes(R.id.tv_type_name, R.drawable.bg_gray_radius)
                    .setTextColor(R.id.tv_type_name, mContext.getResources().getColor(R.color.text_gray_aa));
        }

    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Refreshes all rows so the previously highlighted chip returns to grey.
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }


}
