/*
 * Read-only message whose id, title, content and create_time are all strings with getters only.
 * message_id stays text, so compare ids with equals, not ==.
 */
package com.bank.klxy.entity.service;

import java.io.Serializable;

/**
 * A message of MsgEntity.list.
 */
public class MsgItemEntity implements Serializable {
    private String message_id;
    private String title;
    private String content;
    private String create_time;

    public String getMessage_id() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
