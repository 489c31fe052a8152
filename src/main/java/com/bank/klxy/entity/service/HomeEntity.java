/*
 * Bundles the data for one home screen as three lists of entries, two lists of upgrade entries and
 * six link, image and ad values. Fields are set and read through accessors, except plat_doplan,
 * which callers reach directly as a public field. Nothing is checked or defaulted, so any list or
 * string not set stays null and a reader must allow for that.
 */
package com.bank.klxy.entity.service;

import java.io.Serializable;
import java.util.List;

public class HomeEntity implements Serializable{
    private List<NewsFlashEntity> card_msg;
    private List<HomeAdEntity> carousel;
    private List<PlatUpgradeEntity> plat_upgrade;
    private String apply_url;
    private String apply_image;
    private String adv_url;
    private String adv_image;
    /**
     * adv_time and adv_on are kept as text here and are not turned into a number or a flag, so any
     * meaning is up to the reader.
     */
    private String adv_time;
    private String adv_on;
    /**
     * Public, has no getter or setter, and is the only field reached directly.
     */
    public  List<PlatUpgradeEntity> plat_doplan;

    public List<HomeAdEntity> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<HomeAdEntity> carousel) {
        this.carousel = carousel;
    }

    public List<PlatUpgradeEntity> getPlat_upgrade() {
        return plat_upgrade;
    }

    public void setPlat_upgrade(List<PlatUpgradeEntity> plat_upgrade) {
        this.plat_upgrade = plat_upgrade;
    }

    public List<NewsFlashEntity> getCard_msg() {
        return card_msg;
    }

    public void setCard_msg(List<NewsFlashEntity> card_msg) {
        this.card_msg = card_msg;
    }

    public String getApply_url() {
        return apply_url;
    }

    public void setApply_url(String apply_url) {
        this.apply_url = apply_url;
    }

    public String getApply_image() {
        return apply_image;
    }

    public void setApply_image(String apply_image) {
        this.apply_image = apply_image;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }

    public String getAdv_image() {
        return adv_image;
    }

    public void setAdv_image(String adv_image) {
        this.adv_image = adv_image;
    }

    public String getAdv_time() {
        return adv_time;
    }

    public void setAdv_time(String adv_time) {
        this.adv_time = adv_time;
    }

    public String getAdv_on() {
        return adv_on;
    }

    public void setAdv_on(String adv_on) {
        this.adv_on = adv_on;
    }
}
