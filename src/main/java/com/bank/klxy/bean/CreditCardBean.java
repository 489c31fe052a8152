/*
 * Carries a credit card's details as strings that are fixed at construction and only readable
 * afterwards, plus two writable fields for the verification step. Being Serializable lets it be
 * put into an Intent or Bundle.
 */
package com.bank.klxy.bean;

import java.io.Serializable;

/**
 * The new credit card form of AddCreditCardSecondActivity, handed to CardCodeDialog. codeStr and
 * order_no are the SMS code and its order, filled in by the dialog.
 */
public class CreditCardBean implements Serializable {
    /**
     * No field is converted or checked, so values such as credit_line or valid_thru keep whatever
     * format the form produced.
     */
    private String channel;
    private String bank_id;
    private String account_name;
    private String bank_card_no;
    private String credit_line;
    private String valid_thru;
    private String cvn2;
    private String state_date;
    private String repay_date;
    private String bind_mobile;
    private String bank_name;
    /**
     * codeStr and order_no are not in the constructor and start as null, so readers must allow for
     * null until the dialog has set them.
     */
    private String codeStr;
    private String order_no;

    /**
     * Argument order matters: all eleven parameters are Strings, so swapping state_date and
     * repay_date, for example, compiles and stores the wrong values without any error.
     */
    public CreditCardBean(String channel, String bank_id, String account_name, String bank_card_no, String credit_line, String valid_thru, String cvn2, String state_date, String repay_date, String bind_mobile, String bank_name) {
        this.channel = channel;
        this.bank_id = bank_id;
        this.account_name = account_name;
        this.bank_card_no = bank_card_no;
        this.credit_line = credit_line;
        this.valid_thru = valid_thru;
        this.cvn2 = cvn2;
        this.state_date = state_date;
        this.repay_date = repay_date;
        this.bind_mobile = bind_mobile;
        this.bank_name = bank_name;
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

    public String getCredit_line() {
        return credit_line;
    }

    public String getValid_thru() {
        return valid_thru;
    }

    public String getCvn2() {
        return cvn2;
    }

    public String getState_date() {
        return state_date;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public String getBank_name() {
        return bank_name;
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
