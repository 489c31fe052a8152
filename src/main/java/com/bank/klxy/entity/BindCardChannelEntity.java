/*
 * Serializable bean describing one channel a card can be bound through. Most flags are held as
 * text, beside two typed fields. isSelect is a boolean that reads false on a new object and is
 * reached through isSelect and setSelect. is_reg_send_code is an int that reads 0 when never set.
 * The only declared constructor takes an argument of this same type, so creating an instance
 * always needs one.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class BindCardChannelEntity implements Serializable {

    private String channel;//通道
    private String channel_name;//通道名称
    private String channel_description;//通道描述
    private String is_priority;//是否优选
    private String is_bind;//是否绑定
    private String is_new_bind;//是否首次绑定
    private String is_recommend;//是否推荐
    private String is_send_code;//是否允许通道发送短信
    private String rate_describe;//费率说明
    /**
     * As a primitive boolean, a freshly created instance always reads as not selected until
     * setSelect(true) runs.
     */
    private boolean isSelect;//是否被选中
    /**
     * Kept as text like the other is_ flags, with no comment of its own, so its allowed values are
     * not fixed anywhere in this bean.
     */
    private String is_collect_send_code;
    /**
     * Typed int, unlike its sibling flags, so it reads 0 when never set and must be compared
     * numerically rather than as a string.
     */
    private int is_reg_send_code;

    public int getIs_reg_send_code() {
        return is_reg_send_code;
    }

    public void setIs_reg_send_code(int is_reg_send_code) {
        this.is_reg_send_code = is_reg_send_code;
    }

    public String getRate_describe() {
        return rate_describe;
    }

    public void setRate_describe(String rate_describe) {
        this.rate_describe = rate_describe;
    }

    public String getIs_collect_send_code() {
        return is_collect_send_code;
    }

    public void setIs_collect_send_code(String is_collect_send_code) {
        this.is_collect_send_code = is_collect_send_code;
    }

    public BindCardChannelEntity(BindCardChannelEntity bindCardChannelEntity) {
    }

    public String getIs_priority() {
        return is_priority;
    }

    public void setIs_priority(String is_priority) {
        this.is_priority = is_priority;
    }

    public String getChannel_description() {
        return channel_description;
    }

    public void setChannel_description(String channel_description) {
        this.channel_description = channel_description;
    }

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getIs_new_bind() {
        return is_new_bind;
    }

    public void setIs_new_bind(String is_new_bind) {
        this.is_new_bind = is_new_bind;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getIs_send_code() {
        return is_send_code;
    }

    public void setIs_send_code(String is_send_code) {
        this.is_send_code = is_send_code;
    }

    /**
     * Uses the is-prefix accessor style, so bean-style tools pair isSelect with setSelect as a
     * property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
