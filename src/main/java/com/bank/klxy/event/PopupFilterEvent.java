package com.bank.klxy.event;

import com.bank.klxy.entity.TimeBean;
import com.bank.klxy.entity.event.BaseEventEntity;

/**
 * The filter picked in PopupReceiptFilter or PopupWindowFlowFilter: a date range (either end may be
 * null) and the position of the type picked.
 */
public class PopupFilterEvent extends BaseEventEntity {
    private TimeBean startTime;
    private TimeBean endTime;
    private int type;

    public PopupFilterEvent(TimeBean startTime, TimeBean endTime, int type) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    public TimeBean getStartTime() {
        return startTime;
    }

    public TimeBean getEndTime() {
        return endTime;
    }

    public int getType() {
        return type;
    }
}
