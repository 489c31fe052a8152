package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

/**
 * Asks every plan list to reload; status is the plan status that changed.
 */
public class PlanRefreshEvent extends BaseEventEntity {
    private String status;

    public PlanRefreshEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
