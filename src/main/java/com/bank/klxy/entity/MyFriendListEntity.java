/*
 * Read-only friend record of four strings with getters only. It has no setters or constructor, so
 * any field absent from the data stays null, and code that shows avatar_url or create_time must
 * expect null.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A friend of MyFriendEntity.list.
 */
public class MyFriendListEntity implements Serializable {
    private String avatar_url;
    private String mobile;
    private String create_time;
    private String user_describe;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_describe() {
        return user_describe;
    }
}
