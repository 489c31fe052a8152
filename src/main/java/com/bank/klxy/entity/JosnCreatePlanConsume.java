/*
 * Read-only plan step whose money and time are strings. It has no setters, so a field absent from
 * the parsed data stays null.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A consumption step of a plan (RefundPlanEntity.consume).
 */
public class JosnCreatePlanConsume implements Serializable {
    private String money;
    private String consume_time;
    private String describe;

    public String getMoney() {
        return money;
    }

    public String getConsume_time() {
        return consume_time;
    }

    public String getDescribe() {
        return describe;
    }
}
