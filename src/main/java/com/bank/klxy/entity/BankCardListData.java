/*
 * Serializable bean for one bank card record, with private fields and matching getters and setters
 * but no other logic. Every field is text except two. subbranch is typed Object so it can hold any
 * value, and plan_status is an int that reads 0 when never set. There is no constructor besides
 * the implicit one, so every reference field starts null and is filled through the setters.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class BankCardListData implements Serializable {

    private String bank_id;

    private String user_id;
    private String bank_name;
    /**
     * Declared as Object, so the getter returns whatever was stored, and a caller must check the
     * runtime type before casting it.
     */
    private Object subbranch;
    private String bank_card_no;
    private String bank_card_photo;
    private String bank_card_back_photo;
    private String branch_no;
    private String account_name;
    private String bind_mobile;
    private String cvn2;
    private String valid_thru;
    private String state_date;
    private String repay_date;
    /**
     * The limit is stored as text, so any arithmetic on it must parse it first. The bean itself
     * never parses or validates it.
     */
    private String credit_line;
    private String type;
    private String status;
    private String bank_code;
    private String create_time;
    /**
     * As a primitive int this field reads 0 on a new object, so a value that was never set cannot
     * be told apart from an explicit 0.
     */
    private int plan_status;//计划状态
    private String total_money;
    private String bank_logo;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    /**
     * Returns the stored object unchanged. Comparing or printing it relies on whatever type the
     * setter received.
     */
    public Object getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(Object subbranch) {
        this.subbranch = subbranch;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getBank_card_photo() {
        return bank_card_photo;
    }

    public void setBank_card_photo(String bank_card_photo) {
        this.bank_card_photo = bank_card_photo;
    }

    public String getBank_card_back_photo() {
        return bank_card_back_photo;
    }

    public void setBank_card_back_photo(String bank_card_back_photo) {
        this.bank_card_back_photo = bank_card_back_photo;
    }

    public String getBranch_no() {
        return branch_no;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getValid_thru() {
        return valid_thru;
    }

    public void setValid_thru(String valid_thru) {
        this.valid_thru = valid_thru;
    }

    public String getState_date() {
        return state_date;
    }

    public void setState_date(String state_date) {
        this.state_date = state_date;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    /**
     * Returns the limit as the same text that was set, or null if setCredit_line was never called.
     */
    public String getCredit_line() {
        return credit_line;
    }

    public void setCredit_line(String credit_line) {
        this.credit_line = credit_line;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Reads 0 for a record whose status was never set, never null.
     */
    public int getPlan_status() {
        return plan_status;
    }

    public void setPlan_status(int plan_status) {
        this.plan_status = plan_status;
    }

    /**
     * The total is text like the other amounts, with no numeric check on set or get.
     */
    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
