/*
 * Event that carries one withdraw bank entity, stored as the reference given with no copy, so
 * later changes to it show through.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.entity.event.BaseEventEntity;

/**
 * Same shape as WithEvent, so only the event type tells the two apart.
 */
public class WithReceiptCreditEvent extends BaseEventEntity {
    private WithdrawBankEntity entity;

    public WithReceiptCreditEvent(WithdrawBankEntity entity) {
        this.entity = entity;
    }

    public WithdrawBankEntity getEntity() {
        return entity;
    }

    public void setEntity(WithdrawBankEntity entity) {
        this.entity = entity;
    }
}
