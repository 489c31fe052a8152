package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A step of PlanList/detailList: type "1" is a consumption, any other a repayment.
 */
public class PlanDetailEntity implements Serializable {
    private String type;
    private String status;
    private String money;
    private String time;
    private String describe;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getDescribe() {
        return describe;
    }
}
