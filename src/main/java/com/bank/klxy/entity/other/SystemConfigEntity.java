/*
 * Serializable holder of system settings, all kept as Strings with no defaults, so unset values
 * read as null. Many field names repeat those in Config, but the two classes share no type and
 * nothing here copies values between them. This class also has kftOrderAmount, which Config lacks,
 * and it lacks Config's draw and worktime fields.
 */
package com.bank.klxy.entity.other;

import java.io.Serializable;

public class SystemConfigEntity implements Serializable {

    /**
     * 客服电话
     */
    private String serviceTel;

    /**
     * 提额费
     */
    private String orderAmount;

    /**
     * 享卡付提额费
     */
    private String kftOrderAmount;

    /**
     * 分销页面
     */
    private String fenxiao_url;

    /**
     * 普通用户升级佣金
     */
    private String commonPrice;

    /**
     * 高级用户升级佣金
     */
    private String superPrice;

    /**
     * 分享地址
     */
    private String share_url;

    /**
     * 认证费系统返佣（普通用户推广高级用户）
     */
    private String inviterSuccessFee;

    /**
     * Java lets a method use a field declared further down the class, so these accessors work even
     * though audit_version and member_rules appear after them.
     */
    public String getAudit_version() {
        return audit_version;
    }

    public String getMember_rules() {
        return member_rules;
    }

    public void setMember_rules(String member_rules) {
        this.member_rules = member_rules;
    }

    public void setAudit_version(String audit_version) {
        this.audit_version = audit_version;
    }

    /**
     * Kept as text and returned unchanged; this class neither compares nor parses it.
     */
    private String audit_version;

    private String member_rules;

    /**
     * 计划书费率
     */
    private String userNewPlanRate;

    public String getImage_hostname() {
        return image_hostname;
    }

    public void setImage_hostname(String image_hostname) {
        this.image_hostname = image_hostname;
    }

    public String getImage_account() {
        return image_account;
    }

    public void setImage_account(String image_account) {
        this.image_account = image_account;
    }

    public String getImage_password() {
        return image_password;
    }

    public void setImage_password(String image_password) {
        this.image_password = image_password;
    }

    /**
     * The three image_* strings are independent; setting one neither requires nor checks the
     * others.
     */
    private String image_hostname;
    private String image_account;
    private String image_password;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCommonPrice() {
        return commonPrice;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public String getSuperPrice() {
        return superPrice;
    }

    public void setSuperPrice(String superPrice) {
        this.superPrice = superPrice;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getInviterSuccessFee() {
        return inviterSuccessFee;
    }

    public void setInviterSuccessFee(String inviterSuccessFee) {
        this.inviterSuccessFee = inviterSuccessFee;
    }

    /**
     * Returns the text as stored; a rate given as "0.5" is not turned into a number here.
     */
    public String getUserNewPlanRate() {
        return userNewPlanRate;
    }

    public void setUserNewPlanRate(String userNewPlanRate) {
        this.userNewPlanRate = userNewPlanRate;
    }

    /**
     * orderAmount and kftOrderAmount are separate fields, and setting one leaves the other
     * unchanged.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getKftOrderAmount() {
        return kftOrderAmount;
    }

    public void setKftOrderAmount(String kftOrderAmount) {
        this.kftOrderAmount = kftOrderAmount;
    }

    /**
     * Returns the URL text as set, with no check of its form.
     */
    public String getFenxiao_url() {
        return fenxiao_url;
    }

    public void setFenxiao_url(String fenxiao_url) {
        this.fenxiao_url = fenxiao_url;
    }
}
