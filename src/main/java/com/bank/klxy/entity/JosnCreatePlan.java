/*
 * Serializable plan record whose fields have package access, so code in the same package can read
 * them directly as well as through the getters. Amounts and status are text, while the begin and
 * end times are long values that read 0 when never set. The no-argument constructor starts the
 * repay and consume lists empty rather than null, so callers can add items at once.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JosnCreatePlan implements Serializable {

    String plan_id;
    String plan_no;
    String total_money;
    String eardly_end_status;
    String describe;
    String bond;
    String fee;
    String payment_money;
    /**
     * The times are stored as long here, unlike the text times in AllPlanEntity.PlanListEntity, so
     * moving values between the two needs explicit conversion.
     */
    long begin_time;
    long end_time;


    String status;

    List<JosnCreatePlanRepay> repay;

    List<JosnCreatePlanConsume> consume;
    String account_name;

    public String getEardly_end_status() {
        return eardly_end_status;
    }

    public void setEardly_end_status(String eardly_end_status) {
        this.eardly_end_status = eardly_end_status;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayment_money() {
        return payment_money;
    }

    public void setPayment_money(String payment_money) {
        this.payment_money = payment_money;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<JosnCreatePlanRepay> getRepay() {
        return repay;
    }

    /**
     * Replaces the list reference outright. Passing null discards the empty list made by the
     * constructor, and getRepay then returns null.
     */
    public void setRepay(List<JosnCreatePlanRepay> repay) {
        this.repay = repay;
    }

    public List<JosnCreatePlanConsume> getConsume() {
        return consume;
    }

    public void setConsume(List<JosnCreatePlanConsume> consume) {
        this.consume = consume;
    }

    /**
     * Creating both lists here means getRepay and getConsume return a usable list unless a setter
     * later stores null.
     */
    public JosnCreatePlan() {
        repay = new ArrayList<>();
        consume = new ArrayList<>();
    }


}
