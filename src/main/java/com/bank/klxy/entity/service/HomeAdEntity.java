/*
 * Read-only pair of strings, an image URL and a link URL, each null when missing from the data.
 */
package com.bank.klxy.entity.service;

import java.io.Serializable;

/**
 * A home carousel item (HomeEntity.carousel).
 */
public class HomeAdEntity implements Serializable {
    private String image_url;
    private String link_url;

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }
}
