/*
 * Read-only step like the consume step, plus a status string. All four fields are text with
 * getters only, so money and repay_time must be parsed by the reader.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A repayment step of a plan (RefundPlanEntity.repay).
 */
public class JosnCreatePlanRepay implements Serializable {
    private String money;
    private String repay_time;
    private String describe;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getStatus() {
        return status;
    }
}
