/*
 * Shows the title of each service entry as the only text in an item_service row.
 */
package com.bank.klxy.adapter;

import com.bank.klxy.R;
import com.bank.klxy.entity.mine.ServiceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceData.DataBean, BaseViewHolder> {

    /**
     * The base adapter keeps and renders the list, so this class stores no context.
     */
    public ServiceListAdapter(List<ServiceData.DataBean> data) {
        super(R.layout.item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceData.DataBean item) {
        helper.setText(R.id.tv_service, item.getTitle());
    }
}
