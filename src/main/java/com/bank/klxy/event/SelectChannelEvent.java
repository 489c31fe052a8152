/*
 * Event that carries one channel entity. The constructor stores the reference passed in, so a
 * later change to that entity is seen through this event too. Null is accepted without a check.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.event.BaseEventEntity;

public class SelectChannelEvent extends BaseEventEntity {
    private BindCardChannelEntity bindCardChannelEntity;

    public SelectChannelEvent(BindCardChannelEntity bindCardChannelEntity) {
        this.bindCardChannelEntity = bindCardChannelEntity;
    }

    public BindCardChannelEntity getBindCardChannelEntity() {
        return bindCardChannelEntity;
    }

    public void setBindCardChannelEntity(BindCardChannelEntity bindCardChannelEntity) {
        this.bindCardChannelEntity = bindCardChannelEntity;
    }
}
