/*
 * Carries a debit card's details and its branch location as strings set once in the constructor,
 * with two fields left writable for the verification step. It is Serializable so it can be put
 * into an Intent or Bundle.
 */
package com.bank.klxy.bean;

import java.io.Serializable;

/**
 * The debit card form of AddDepositCardActivity, handed to DebitCardCodeDialog. codeStr and
 * order_no are the SMS code and its order, filled in by the dialog.
 */
public class DebitCardBean implements Serializable {
    private String channel;
    private String bank_id;
    private String account_name;
    private String bank_card_no;
    private String bind_mobile;
    private String bank_name;
    /**
     * Region ids and subbranch are kept as given; nothing here checks that the city lies in the
     * province.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String subbranch;
    /**
     * Null until the dialog calls the setters.
     */
    private String codeStr;
    private String order_no;

    /**
     * There are ten String parameters in a row, so the compiler cannot catch a swapped
     * bank_card_no and bind_mobile; match the order exactly.
     */
    public DebitCardBean(String channel, String bank_id, String account_name, String bank_card_no, String bind_mobile, String bank_name, String province_id, String city_id, String area_id, String subbranch) {
        this.channel = channel;
        this.bank_id = bank_id;
        this.account_name = account_name;
        this.bank_card_no = bank_card_no;
        this.bind_mobile = bind_mobile;
        this.bank_name = bank_name;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.subbranch = subbranch;
    }

    public String getChannel() {
        return channel;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public String getBank_name() {
        return bank_name;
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
}
