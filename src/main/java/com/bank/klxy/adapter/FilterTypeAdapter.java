/*
 * Shows flow-type filter labels. The row at selectPosition gets a blue fill and white text, and
 * every other row is drawn gray.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.FlowTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FilterTypeAdapter extends BaseQuickAdapter<FlowTypeEntity, BaseViewHolder> {
    /**
     * -1 leaves every row unhighlighted.
     */
    private int selectPosition = -1;

    /**
     * The full refresh lets the row highlighted before turn gray again.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }
    public int getSelectPosition() {
      return  selectPosition;
    }


    public FilterTypeAdapter(@Nullable List<FlowTypeEntity> data) {
        super(R.layout.adapter_filter_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowTypeEntity item) {
        helper.setText(R.id.tv_type_name, item.getType_name())
                ;

        // Both branches restyle the label, so a recycled row can't keep a highlight from its old
        // position.
        if (selectPosition==helper.getAdapterPosition()){
            helper.setBackgroundRes(R.id.tv_type_name,R.drawable.bg_blue_fillet)
                    .setTextColor(R.id.tv_type_name,mContext.getResources().getColor(R.color.white));
        }else {
            helper.setBackgroundRes(R.id.tv_type_name,R.drawable.bg_gray_radius)
                    .setTextColor(R.id.tv_type_name,mContext.getResources().getColor(R.color.text_gray_aa));
        }
    }
}
