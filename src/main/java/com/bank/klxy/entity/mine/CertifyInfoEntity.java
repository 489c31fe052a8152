/*
 * Collects the nine form fields through its only constructor and leaves codeStr, order_no and
 * return_yinpiao_info null until their setters are called. Those nine fields have getters only, so
 * changing any form value means building a new instance. Because the class is Serializable, the
 * whole form, including the three later values once they are set, can travel in an Intent extra or
 * a Bundle.
 */
package com.bank.klxy.entity.mine;

import java.io.Serializable;

/**
 * The certification form (CertificationFirstActivity) and the data of User/certifyInfo. codeStr,
 * order_no and return_yinpiao_info are filled in by CertificationCodeDialog.
 */
public class CertifyInfoEntity implements Serializable {
    private String real_name;
    private String id_card;
    private String bind_mobile;
    private String province_id;
    private String city_id;
    private String area_id;
    private String bank_name;
    private String bank_card_no;
    private String subbranch;
    private String codeStr;
    private String order_no;
    private String return_yinpiao_info;

    /**
     * Arguments are stored as given, without checks, so null or empty strings pass through
     * unchanged. All nine parameters are Strings, so a swapped argument compiles. Every call site
     * must keep this order: name, id card, mobile, province, city, area, bank name, card number,
     * subbranch.
     */
    public CertifyInfoEntity(String real_name, String id_card, String bind_mobile, String province_id, String city_id, String area_id, String bank_name, String bank_card_no, String subbranch) {
        this.real_name = real_name;
        this.id_card = id_card;
        this.bind_mobile = bind_mobile;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.bank_name = bank_name;
        this.bank_card_no = bank_card_no;
        this.subbranch = subbranch;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getId_card() {
        return id_card;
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

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public String getCodeStr() {
        return codeStr;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getReturn_yinpiao_info() {
        return return_yinpiao_info;
    }

    public void setReturn_yinpiao_info(String return_yinpiao_info) {
        this.return_yinpiao_info = return_yinpiao_info;
    }
}
