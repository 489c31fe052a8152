package com.bank.klxy.entity.other;

import com.bank.klxy.adapter.FlowAdapter;
import com.bank.klxy.entity.FlowEntity;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The day header of the account flow list; its sub items are that day's FlowEntity records.
 */
public class FlowExpandableItem extends AbstractExpandableItem<FlowEntity> implements MultiItemEntity {
    private String time;

    public FlowExpandableItem(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return FlowAdapter.TYPE_LEVEL;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
