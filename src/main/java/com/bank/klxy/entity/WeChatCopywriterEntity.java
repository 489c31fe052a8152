/*
 * Read-only article record with a list of image items. Each ImagesBean holds a single image URL
 * string.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An item of Article/wechatList (copy texts and posters), and the data of Article/cumulation
 * (see_num).
 */
public class WeChatCopywriterEntity implements Serializable {
    private String article_id;
    private String content;
    private String create_time;
    private String see_num;
    private List<ImagesBean> images;

    public String getArticle_id() {
        return article_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getSee_num() {
        return see_num;
    }

    /**
     * see_num is the only field with a setter, so the count can be changed in place, for example
     * with a value read from a second answer. All other fields stay as they were parsed.
     */
    public void setSee_num(String see_num) {
        this.see_num = see_num;
    }

    /**
     * Returns null when the data carries no images, so callers check before iterating.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
