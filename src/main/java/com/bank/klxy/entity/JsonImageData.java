package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * An uploaded image of the image host's answer (ApiManager); fastjson fills it through setUrl.
 */
public class JsonImageData implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
