/*
 * Event that carries a list of BindCardChannelEntity; the constructor stores the given list
 * reference, and the setter can replace it afterwards.
 */
package com.bank.klxy.entity.event;

import com.bank.klxy.entity.BindCardChannelEntity;

import java.util.List;

public class SetChannelList extends BaseEventEntity {
    private List<BindCardChannelEntity> channel_list;

    public List<BindCardChannelEntity> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<BindCardChannelEntity> channel_list) {
        this.channel_list = channel_list;
    }

    public SetChannelList(List<BindCardChannelEntity> channel_list) {
        this.channel_list = channel_list;
    }
}
