/*
 * Read-only withdrawal record of eight string fields with getters only. money and create_time are
 * text, not numbers or dates, so any reader has to parse them.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A withdrawal record of Bank/withdrawDetail.
 */
public class RecordWithdrawEntity implements Serializable {
    private String order_no;
    /**
     * status and status_describe are independent strings. Nothing here derives one from the other,
     * so state checks should compare status and leave status_describe for display.
     */
    private String status;
    private String status_describe;
    private String bank_name;
    private String bank_card_no;
    private String bank_logo;
    private String create_time;
    private String money;

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_describe() {
        return status_describe;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMoney() {
        return money;
    }
}
