/*
 * Event that carries one withdraw bank entity, stored as the reference given, with null accepted.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.entity.event.BaseEventEntity;

/**
 * Same shape as WithReceiptCreditEvent, so only the event type tells the two apart.
 */
public class WithEvent extends BaseEventEntity {
    private WithdrawBankEntity entity;

    public WithEvent(WithdrawBankEntity entity) {
        this.entity = entity;
    }

    public WithdrawBankEntity getEntity() {
        return entity;
    }

    public void setEntity(WithdrawBankEntity entity) {
        this.entity = entity;
    }
}
