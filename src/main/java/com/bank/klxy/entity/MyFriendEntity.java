/*
 * Serializable holder for two counts, kept as text, and a list of friend entries. It has no
 * constructor of its own, so every field starts null until its setter runs.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

public class MyFriendEntity implements Serializable {
    private String inviter_num;
    private String inviter_parent_num;
    /**
     * The getter returns this stored list itself, so changes made through it affect this object.
     */
    private List<MyFriendListEntity> list;

    public String getInviter_num() {
        return inviter_num;
    }

    public void setInviter_num(String inviter_num) {
        this.inviter_num = inviter_num;
    }

    public String getInviter_parent_num() {
        return inviter_parent_num;
    }

    public void setInviter_parent_num(String inviter_parent_num) {
        this.inviter_parent_num = inviter_parent_num;
    }

    public List<MyFriendListEntity> getList() {
        return list;
    }

    public void setList(List<MyFriendListEntity> list) {
        this.list = list;
    }
}
