/*
 * Read-only record of one flow entry for a multi-type list adapter. Every field is a string with a
 * getter only, so values such as money and create_time arrive as text and must be parsed by
 * whoever reads them.
 */
package com.bank.klxy.entity;

import com.bank.klxy.adapter.FlowAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * An account flow record of User/flowList. type "1" is income, "2" expense; flow_type picks the
 * icon; create_time is "yyyy-MM-dd HH:mm:ss".
 */
public class FlowEntity implements MultiItemEntity, Serializable {
    private String flow_type;
    private String flow_name;
    private String type;
    private String money;
    private String create_time;
    private String remark;

    /**
     * Every record returns FlowAdapter.TYPE_PERSON, so the adapter treats all of them as one item
     * type, distinct from the TYPE_LEVEL that FlowExpandableItem returns for headers.
     */
    @Override
    public int getItemType() {
        return FlowAdapter.TYPE_PERSON;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public String getFlow_name() {
        return flow_name;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRemark() {
        return remark;
    }
}
