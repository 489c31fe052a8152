package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

import java.util.Map;

/**
 * Posted by AlipayManager with the result map of PayTask.payV2.
 */
public class AlipayResultEvent extends BaseEventEntity {
    private Map<String, String> result;

    public AlipayResultEvent(Map<String, String> result) {
        this.result = result;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
