/*
 * Event object extending BaseEventEntity that carries a list of channel entries. The list is
 * stored by reference from the constructor and can be replaced through the setter.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

import java.util.List;

public class CollectOrderEntity extends BaseEventEntity {

    private List<ChannelListEntity> channel_list;
    public CollectOrderEntity(List<ChannelListEntity> channel_list) {
        this.channel_list = channel_list;
    }

    public List<ChannelListEntity> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelListEntity> channel_list) {
        this.channel_list = channel_list;
    }
}
