/*
 * Carries only the order number string, which is null if the answer lacks it. There is no setter.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * The data of CollectOrder/sendSms.
 */
public class SmsEntity implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
