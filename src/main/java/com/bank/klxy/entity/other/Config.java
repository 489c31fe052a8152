/*
 * Serializable bag of application settings, every one held as a String, including prices, rates,
 * amounts and URLs, so callers must parse numbers and handle null themselves. It holds no logic:
 * each setter stores the value as given and each getter hands it back unchanged. draw_fee is
 * public, so it can also be read or written directly without its accessors.
 */
package com.bank.klxy.entity.other;

import java.io.Serializable;

/**
 * 程序配置
 */
public class Config implements Serializable {
    private String serviceTel;// 客服电话
    /**
     * Kept as text, so "100" stays "100"; the caller converts it to a number and handles a null or
     * blank value.
     */
    private String orderAmount;// 单笔订单最低金额
    private String commonPrice;
    private String superPrice;
    private String share_url;
    private String fenxiao_url;
    /**
     * The three image_* fields form a group, but nothing checks that they are set together, and
     * any of them may be null.
     */
    private String image_hostname;
    private String image_account;
    private String image_password;
    private String userNewPlanRate; // 用户新增认证费
    private String serviceWorktime;
    private String inviterSuccessFee;//邀请成功 佣金
    /**
     * audit_version, apply_image_on and payTypeHide are plain strings; this class gives them no
     * meaning and compares them with nothing.
     */
    private String audit_version;
    private String apply_image_on;
    private String payTypeHide;
    private String bindcard_intro;//结算卡介绍
    /**
     * Writing the field directly has the same effect as calling setDraw_fee.
     */
    public String draw_fee;//结算费用
    private String member_rules;//普通用户规则
    private String draw_rate;
    private String draw_intro;

    /**
     * The accessor pairs below follow no field order; for example, audit_version's getter and
     * setter sit on either side of the apply_image_on pair.
     */
    public String getPayTypeHide() {
        return payTypeHide;
    }

    public void setPayTypeHide(String payTypeHide) {
        this.payTypeHide = payTypeHide;
    }

    public String getBindcard_intro() {
        return bindcard_intro;
    }

    public void setBindcard_intro(String bindcard_intro) {
        this.bindcard_intro = bindcard_intro;
    }

    public String getMember_rules() {
        return member_rules;
    }

    public void setMember_rules(String member_rules) {
        this.member_rules = member_rules;
    }

    public String getDraw_fee() {
        return draw_fee;
    }

    public void setDraw_fee(String draw_fee) {
        this.draw_fee = draw_fee;
    }

    public String getAudit_version() {
        return audit_version;
    }

    public String getApply_image_on() {
        return apply_image_on;
    }

    public void setApply_image_on(String apply_image_on) {
        this.apply_image_on = apply_image_on;
    }

    public void setAudit_version(String audit_version) {
        this.audit_version = audit_version;
    }

    public String getFenxiao_url() {
        return fenxiao_url;
    }

    public void setFenxiao_url(String fenxiao_url) {
        this.fenxiao_url = fenxiao_url;
    }

    public String getUserNewPlanRate() {
        return userNewPlanRate;
    }

    public void setUserNewPlanRate(String userNewPlanRate) {
        this.userNewPlanRate = userNewPlanRate;
    }

    public String getInviterSuccessFee() {
        return inviterSuccessFee;
    }

    public void setInviterSuccessFee(String inviterSuccessFee) {
        this.inviterSuccessFee = inviterSuccessFee;
    }

    /**
     * commonPrice and superPrice are separate strings, and nothing here relates one to the other.
     */
    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getImage_account() {
        return image_account;
    }

    public void setImage_account(String image_account) {
        this.image_account = image_account;
    }

    public String getImage_hostname() {
        return image_hostname;
    }

    public void setImage_hostname(String image_hostname) {
        this.image_hostname = image_hostname;
    }

    public String getImage_password() {
        return image_password;
    }

    public void setImage_password(String image_password) {
        this.image_password = image_password;
    }

    /**
     * Getters return null until a value is set, since no field has an initializer.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSuperPrice() {
        return superPrice;
    }

    public void setSuperPrice(String superPrice) {
        this.superPrice = superPrice;
    }

    public String getServiceWorktime() {
        return serviceWorktime;
    }

    public void setServiceWorktime(String serviceWorktime) {
        this.serviceWorktime = serviceWorktime;
    }

    /**
     * draw_rate and draw_intro pair with draw_fee by name only, and no code here links the three.
     */
    public String getDraw_rate() {
        return draw_rate;
    }

    public void setDraw_rate(String draw_rate) {
        this.draw_rate = draw_rate;
    }

    public String getDraw_intro() {
        return draw_intro;
    }

    public void setDraw_intro(String draw_intro) {
        this.draw_intro = draw_intro;
    }
}
