package com.bank.klxy.event;

import com.bank.klxy.entity.FilterBankEntity;
import com.bank.klxy.entity.TimeBean;
import com.bank.klxy.entity.event.BaseEventEntity;

/**
 * The filter picked in PopupWithdrawFilter: a date range, the status position (-1 none) and the
 * bank card, or null.
 */
public class WithdrawFilterEvent extends BaseEventEntity {
    private TimeBean startTime;
    private TimeBean endTime;
    private int flowType;
    private FilterBankEntity entity;

    public WithdrawFilterEvent(TimeBean startTime, TimeBean endTime, int flowType, FilterBankEntity entity) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.flowType = flowType;
        this.entity = entity;
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    public TimeBean getEndTime() {
        return endTime;
    }

    public int getFlowType() {
        return flowType;
    }

    public FilterBankEntity getEntity() {
        return entity;
    }
}
