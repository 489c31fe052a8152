/*
 * Holds one bank card's details as plain strings, built empty and filled through setters, or
 * copied from a bank list entry. Values are stored exactly as given, with no parsing, formatting
 * or checks, so dates, credit line and flags stay text. Because the class is Serializable, a whole
 * card can be written and read back with Java serialization as long as every field stays
 * serializable.
 */
package com.bank.klxy.entity.service;

import com.bank.klxy.entity.AllPlanEntity;

import java.io.Serializable;

public class CreditCardEntity implements Serializable{
    /**
     * Six fields are filled by the list-entry constructor: bank_id, bank_name, account_name,
     * bank_card_no, credit_line and repay_date.
     */
    private String bank_id;
    private String bank_name;
    private String account_name;
    private String bank_card_no;
    private String credit_line;
    private String repay_date;
    /**
     * state_date is filled by the list-entry constructor; gathering_no, bind_mobile and is_notice
     * are not and only get values through their setters.
     */
    private String state_date;
    private String gathering_no;
    private String bind_mobile;
    private String is_notice;

    /**
     * None of these three is set by the list-entry constructor.
     */
    private String is_repay;
    private String is_collect;
    private String type;
    private String bank_logo;
    /**
     * bank_logo and bank_card_full_no are filled by the list-entry constructor; bank_card_no and
     * bank_card_full_no are separate fields, each copied from its own getter.
     */
    private String bank_card_full_no;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public String getBank_card_full_no() {
        return bank_card_full_no;
    }

    public void setBank_card_full_no(String bank_card_full_no) {
        this.bank_card_full_no = bank_card_full_no;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public CreditCardEntity() {
    }

    /**
     * Copies nine values from the list entry by reference. gathering_no, bind_mobile, is_notice,
     * is_repay, is_collect and type stay null. A null entry throws NullPointerException at the
     * first getter call.
     */
    public CreditCardEntity(AllPlanEntity.BankListEntity mBankListEntity) {
        this.bank_id = mBankListEntity.getBank_id();
        this.bank_name = mBankListEntity.getBank_name();
        this.account_name = mBankListEntity.getAccount_name();
        this.credit_line = mBankListEntity.getCredit_line();
        this.bank_card_no = mBankListEntity.getBank_card_no();
        this.repay_date = mBankListEntity.getRepay_date();
        this.state_date = mBankListEntity.getState_date();
        this.bank_logo = mBankListEntity.getBank_logo();
        this.bank_card_full_no = mBankListEntity.getBank_card_full_no();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_repay() {
        return is_repay;
    }

    public void setIs_repay(String is_repay) {
        this.is_repay = is_repay;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getCredit_line() {
        return credit_line;
    }

    public void setCredit_line(String credit_line) {
        this.credit_line = credit_line;
    }

    public String getRepay_date() {
        return repay_date;
    }

    public void setRepay_date(String repay_date) {
        this.repay_date = repay_date;
    }

    public String getState_date() {
        return state_date;
    }

    public void setState_date(String state_date) {
        this.state_date = state_date;
    }

    public String getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(String is_notice) {
        this.is_notice = is_notice;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public String getGathering_no() {
        return gathering_no;
    }

    public void setGathering_no(String gathering_no) {
        this.gathering_no = gathering_no;
    }
}
