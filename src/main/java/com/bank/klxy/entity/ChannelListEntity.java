/*
 * Channel entry extending BaseEventEntity, so it can be passed wherever that type is expected. It
 * carries name, bind state and description as private text, plus three public fields.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

public class ChannelListEntity extends BaseEventEntity {

    private String channel;
    private String channel_name;
    private String is_bind;
    private String channel_describe;

    /**
     * These public fields have no accessors. They are read and written directly, and neither
     * constructor sets them.
     */
    public String channel_rate;
    public String channel_charge;
    public String channel_limit_content;//通道额度说明

    public ChannelListEntity() {
    }

    /**
     * Sets only name, bind state and description. The channel id and the three public fields stay
     * null.
     */
    public ChannelListEntity(String channel_name, String is_bind, String channel_describe) {
        this.channel_name = channel_name;
        this.is_bind = is_bind;
        this.channel_describe = channel_describe;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getChannel_describe() {
        return channel_describe;
    }

    public void setChannel_describe(String channel_describe) {
        this.channel_describe = channel_describe;
    }
}
