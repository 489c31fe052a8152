/*
 * Holds one receipt's detail as eleven String fields covering the credit and debit bank and card,
 * the order number, the amounts, the creation time and the status with its description. The
 * eleven-argument constructor sets all of them at once, and each field has a getter and setter.
 * Amounts and times stay as text and are never parsed or checked here. Instances of this class
 * make up the detail list that RecordReceiptEntity holds.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class ReceiptDetailEntity implements Serializable {

    private String credit_bank_name;
    private String credit_card_no;
    private String deduct_order_no;
    private String money;
    private String create_time;
    private String status_describe;
    private String withdraw_money;
    private String debit_bank_name;

    /**
     * These accessors appear above the declaration of debit_bank_logo. It is an instance field, so
     * the order of declaration has no effect.
     */
    public String getDebit_bank_logo() {
        return debit_bank_logo;
    }

    public void setDebit_bank_logo(String debit_bank_logo) {
        this.debit_bank_logo = debit_bank_logo;
    }

    private String debit_card_no;
    private String debit_bank_logo;
    private String status;

    /**
     * Arguments follow the order in which the fields are declared, with debit_bank_logo and status
     * last. Since every parameter is a String, two swapped values still compile, so callers must
     * match this order exactly. There is no no-argument constructor.
     */
    public ReceiptDetailEntity(String credit_bank_name, String credit_card_no, String deduct_order_no, String money, String create_time, String status_describe, String withdraw_money, String debit_bank_name, String debit_card_no, String debit_bank_logo,String status) {
        this.credit_bank_name = credit_bank_name;
        this.credit_card_no = credit_card_no;
        this.deduct_order_no = deduct_order_no;
        this.money = money;
        this.create_time = create_time;
        this.status_describe = status_describe;
        this.withdraw_money = withdraw_money;
        this.debit_bank_name = debit_bank_name;
        this.debit_card_no = debit_card_no;
        this.debit_bank_logo=debit_bank_logo;
        this.status=status;
    }

    public String getCredit_bank_name() {
        return credit_bank_name;
    }

    public void setCredit_bank_name(String credit_bank_name) {
        this.credit_bank_name = credit_bank_name;
    }

    public String getCredit_card_no() {
        return credit_card_no;
    }

    public void setCredit_card_no(String credit_card_no) {
        this.credit_card_no = credit_card_no;
    }

    public String getDeduct_order_no() {
        return deduct_order_no;
    }

    public void setDeduct_order_no(String deduct_order_no) {
        this.deduct_order_no = deduct_order_no;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus_describe() {
        return status_describe;
    }

    public void setStatus_describe(String status_describe) {
        this.status_describe = status_describe;
    }

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }

    public String getDebit_bank_name() {
        return debit_bank_name;
    }

    public void setDebit_bank_name(String debit_bank_name) {
        this.debit_bank_name = debit_bank_name;
    }

    public String getDebit_card_no() {
        return debit_card_no;
    }

    public void setDebit_card_no(String debit_card_no) {
        this.debit_card_no = debit_card_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
