/*
 * A mutable holder for one plan's text values, filled all at once by the fourteen-argument
 * constructor and changed later through the getter and setter pairs. Every field is a String,
 * including the times, the fee and the version, so nothing is parsed, validated or format-checked
 * here and callers convert values as they need. The class has no no-argument constructor, so any
 * code that builds one must supply all fourteen values in the declared order. Being Serializable
 * with only String fields, its whole state goes into the default serialized form.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class PlanEntity implements Serializable {
    /**
     * Stored exactly as passed, with no null or format check, like every other field in this
     * class.
     */
    private String plan_id;

    public String getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getEardly_end_status() {
        return eardly_end_status;
    }

    public void setEardly_end_status(String eardly_end_status) {
        this.eardly_end_status = eardly_end_status;
    }

    public String getAlread_repay() {
        return alread_repay;
    }

    public void setAlread_repay(String alread_repay) {
        this.alread_repay = alread_repay;
    }

    private String plan_no;
    private String bank_card_no;
    private String begin_time;
    private String end_time;
    private String status;
    private String create_time;
    private String fee;
    private String version;
    private String bank_name;
    private String describe;
    private String eardly_end_status;
    private String alread_repay;

    /**
     * Arguments map to fields by position, and the bank name is assigned twice: bank_name is
     * stored first and then overwritten by bank_name1. The stored name is therefore always the
     * eleventh argument. For example, passing "A" as bank_name and "B" as bank_name1 leaves
     * getBank_name() returning "B". Because all parameters are Strings, swapping two of them still
     * compiles, so callers must follow this exact order.
     */
    public PlanEntity( String plan_id, String plan_no, String bank_name, String bank_card_no, String begin_time, String end_time, String status, String create_time, String fee, String version, String bank_name1,String describe,String eardly_end_status,String alread_repay) {
        this.plan_id = plan_id;
        this.plan_no = plan_no;
        this.bank_name = bank_name;
        this.bank_card_no = bank_card_no;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.status = status;
        this.create_time = create_time;
        this.fee = fee;
        this.version = version;
        this.bank_name = bank_name1;
        this.describe=describe;
        this.eardly_end_status=eardly_end_status;
        this.alread_repay=alread_repay;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
