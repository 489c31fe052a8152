/*
 * Shows money-flow records as a mixed list. TYPE_LEVEL rows are date headers. TYPE_PERSON rows are
 * records showing an icon picked from the flow type, the flow name, the time part of the creation
 * timestamp and a signed amount. Each item's MultiItemEntity type picks the layout registered in
 * the constructor, and convert casts the item to match that type.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.FlowEntity;
import com.bank.klxy.entity.other.FlowExpandableItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FlowAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL = 1;
    public static final int TYPE_PERSON = 2;

    public FlowAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL, R.layout.adapter_item_time);
        addItemType(TYPE_PERSON, R.layout.adapter_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL:
                // An item of this type must be a FlowExpandableItem, or the cast throws.
                FlowExpandableItem flowExpandableItem = (FlowExpandableItem) item;
                helper.setText(R.id.tv_time_ymd, flowExpandableItem.getTime());
                break;
            case TYPE_PERSON:
                final FlowEntity entity = ((FlowEntity) item);
                // This is a fallback array: if getCreate_time returns null, split throws and both
                // slots become empty strings.
                String[] time = new String[2];
                try {
                    time = entity.getCreate_time().split(" ");
                } catch (RuntimeException e) {
                    time[0] = "";
                    time[1] = "";
                }

                // For a timestamp made of a date, a space and a time, only the time part is shown.
                // A value with no space splits into one part and shows an empty time.
                helper.setImageResource(R.id.iv_flow_log, typeToImageResId(entity.getFlow_type()))
                        .setText(R.id.tv_flow_type, entity.getFlow_name())
                        .setText(R.id.tv_flow_time, time.length > 1 ? time[1] : "")
                        .setText(R.id.tv_flow_money, (entity.getType().equals("1") ? "+" : "-") + entity.getMoney());
                break;
            default:
                break;
        }
    }

    /**
     * "2" maps to mine_withdra, "5" and "6" share mine_rbonuses, "7" and "9" share mine_rprofits,
     * and every other code gets mine_dflreward. A null flowType throws.
     */
    private int typeToImageResId(String flowType) {
        if (flowType.equals("2")) {
            return R.mipmap.mine_withdra;
        } else if (flowType.equals("5") || flowType.equals("6")) {
            return R.mipmap.mine_rbonuses;
        } else if (flowType.equals("7") || flowType.equals("9")) {
            return R.mipmap.mine_rprofits;
        } else {
            return R.mipmap.mine_dflreward;
        }
    }

}
