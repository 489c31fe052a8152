/*
 * One class serves two answers. In any instance only the fields that answer carries are set, and
 * the rest stay null, so callers null-check list before iterating it.
 */
package com.bank.klxy.entity.mine;

import java.io.Serializable;
import java.util.List;

/**
 * The data of Article/FAQList (list, fqa_banner, fqaUrl) and of Article/getContent (content).
 */
public class ServiceData implements Serializable {
    private List<DataBean> list;
    private String fqa_banner;
    private String fqaUrl;
    private String content;

    public List<DataBean> getList() {
        return list;
    }

    public String getFqa_banner() {
        return fqa_banner;
    }

    public String getFqaUrl() {
        return fqaUrl;
    }

    public String getContent() {
        return content;
    }

    /**
     * Keeps only an article id and a title, both strings with getters only.
     */
    public static class DataBean implements Serializable {
        private String article_id;
        private String title;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
