/*
 * Pairs a collect_result string with a result_status string as a BaseEventEntity subtype. Both are
 * set by the constructor and can be replaced through the setters, with no checks on either value.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

public class ReceiptEntity extends BaseEventEntity {

    private String collect_result;
    private String result_status;

    public ReceiptEntity(String collect_result, String result_status) {
        this.collect_result = collect_result;
        this.result_status = result_status;
    }

    public String getCollect_result() {
        return collect_result;
    }

    public void setCollect_result(String collect_result) {
        this.collect_result = collect_result;
    }

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }
}
