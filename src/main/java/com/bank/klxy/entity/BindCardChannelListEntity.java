/*
 * Serializable holder tying one card id to the list of channels available for it. Both values are
 * stored by reference and start null.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

public class BindCardChannelListEntity implements Serializable {

    private String bank_id;
    private List<BindCardChannelEntity> channel_list;

    public List<BindCardChannelEntity> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<BindCardChannelEntity> channel_list) {
        this.channel_list = channel_list;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

}
