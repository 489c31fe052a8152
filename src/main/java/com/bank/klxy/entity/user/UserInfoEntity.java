/*
 * Snapshot of a user, held entirely as strings and Serializable as a whole. Flags such as
 * certify_status, is_super and is_common are compared as text. Writing "1".equals(field) gives
 * false for a null field instead of throwing.
 */
package com.bank.klxy.entity.user;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The data of User/userInfo (and of User/certifyInfo, read by AttestationDialog). certify_status is
 * "0" not certified, "1" or "4" under review, "2" certified, "3" rejected; is_super and is_common
 * are "0" or "1".
 */
public class UserInfoEntity implements Serializable {
    private String mobile;
    private String real_name;
    /**
     * certify_status, is_super, is_common and avatar_url are the only fields with setters, so just
     * these can be changed in place without reloading the user. Every other field keeps its parsed
     * value.
     */
    private String certify_status;
    private String is_super;
    private String is_common;
    /**
     * amount is a String, so any arithmetic on it needs parsing first.
     */
    private String amount;
    private String avatar_url;
    private String share_code;
    private String id_card;
    private String audit_remark;
    private String bank_card_no;
    private String bank_name;
    private String subbranch;
    private String area_name;
    private String bind_mobile;
    /**
     * province_id, city_id and area_id are separate id strings kept beside the display text
     * area_name. Nothing here derives one from the other.
     */
    private String province_id;
    private String city_id;
    private String area_id;

    /**
     * True once the entity holds a user from the server, which always has a mobile.
     */
    public boolean hasDetail() {
        // TextUtils.isEmpty counts both null and "" as empty and does not trim, so mobile null or
        // "" gives false, while " " gives true. A partly filled instance without a mobile counts
        // as having no detail, whatever its other fields hold.
        return !TextUtils.isEmpty(mobile);
    }

    public String getMobile() {
        return mobile;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCertify_status() {
        return certify_status;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }

    public String getIs_super() {
        return is_super;
    }

    public void setIs_super(String is_super) {
        this.is_super = is_super;
    }

    public String getIs_common() {
        return is_common;
    }

    public void setIs_common(String is_common) {
        this.is_common = is_common;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getShare_code() {
        return share_code;
    }

    public String getId_card() {
        return id_card;
    }

    public String getAudit_remark() {
        return audit_remark;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }
}
