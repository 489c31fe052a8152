/*
 * Groups a list of ReceiptStatusEntity and a list of ReceiptDetailEntity into one BaseEventEntity.
 * The constructor and setters keep the list references as given. Later changes made through a
 * passed-in list therefore show through the getters, and a null list stays null.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

import java.util.List;

public class RecordReceiptEntity extends BaseEventEntity{

    private List<ReceiptStatusEntity> status_list;

    public RecordReceiptEntity(List<ReceiptStatusEntity> status_list, List<ReceiptDetailEntity> detail_list) {
        this.status_list = status_list;
        this.detail_list = detail_list;
    }

    public List<ReceiptStatusEntity> getStatus_list() {
        return status_list;
    }

    public void setStatus_list(List<ReceiptStatusEntity> status_list) {
        this.status_list = status_list;
    }

    public List<ReceiptDetailEntity> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<ReceiptDetailEntity> detail_list) {
        this.detail_list = detail_list;
    }

    private List<ReceiptDetailEntity> detail_list;
}
