/*
 * Holds one status code and its description, both Strings, as a BaseEventEntity subtype.
 * RecordReceiptEntity keeps a list of these next to its detail list.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

public class ReceiptStatusEntity extends BaseEventEntity {

    private String status;
    private String status_describe;

    public ReceiptStatusEntity(String status, String status_describe) {
        this.status = status;
        this.status_describe = status_describe;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_describe() {
        return status_describe;
    }

    public void setStatus_describe(String status_describe) {
        this.status_describe = status_describe;
    }
}
