/*
 * Read-only article record of seven strings. Both title and short_title are kept, so each reader
 * chooses which one to show.
 */
package com.bank.klxy.entity.service;

import java.io.Serializable;

/**
 * A card news article (Article/moreCardMsgList, HomeEntity.card_msg).
 */
public class NewsFlashEntity implements Serializable {
    private String article_id;
    private String title;
    private String short_title;
    private String image_url;
    private String link_url;
    private String create_time;
    private String see_num;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getShort_title() {
        return short_title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSee_num() {
        return see_num;
    }

    /**
     * see_num is the only field with a setter, so a view count can be updated in place on an item
     * already held in a list without rebuilding it.
     */
    public void setSee_num(String see_num) {
        this.see_num = see_num;
    }
}
