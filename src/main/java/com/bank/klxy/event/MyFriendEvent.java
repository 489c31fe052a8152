/*
 * Event that carries two invitation counts, both set by the constructor and changeable later
 * through setters.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

public class MyFriendEvent extends BaseEventEntity{
    /**
     * Both counts are Strings, stored as given with no check that they are numeric.
     */
    private String inviter_num;
    private String inviter_parent_num;

    public MyFriendEvent(String inviter_num, String inviter_parent_num) {
        this.inviter_num = inviter_num;
        this.inviter_parent_num = inviter_parent_num;
    }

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
}
