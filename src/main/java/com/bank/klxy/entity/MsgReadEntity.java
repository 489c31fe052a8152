/*
 * Holds a single text flag, written and read through one setter and getter pair.
 */
package com.bank.klxy.entity;

public class MsgReadEntity {
    private String is_unread_msg;//是否有消息

    public String getIs_unread_msg() {
        return is_unread_msg;
    }

    public void setIs_unread_msg(String is_unread_msg) {
        this.is_unread_msg = is_unread_msg;
    }
}
