/*
 * Pairs a list of message items with a separate unread marker, both null until set.
 */
package com.bank.klxy.entity.service;

import java.io.Serializable;
import java.util.List;

public class MsgEntity implements Serializable{
    private List<MsgItemEntity> list;
    /**
     * The unread marker is a String rather than a boolean, so callers compare its text.
     */
    private String is_unread_msg;

    public List<MsgItemEntity> getList() {
        return list;
    }

    public void setList(List<MsgItemEntity> list) {
        this.list = list;
    }

    public String getIs_unread_msg() {
        return is_unread_msg;
    }

    public void setIs_unread_msg(String is_unread_msg) {
        this.is_unread_msg = is_unread_msg;
    }
}
