package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * An item of User/selectFlowTypeList; the filter sends back its position, not a code.
 */
public class FlowTypeEntity implements Serializable {
    private String type_name;

    public String getType_name() {
        return type_name;
    }
}
