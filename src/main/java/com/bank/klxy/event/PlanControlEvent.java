/*
 * Event that names a plan by plan_no and carries a method string and an int input type. All three
 * are set in the constructor. bank_id is not a constructor argument and stays null until
 * setBank_id is called, so a receiver reading it must handle null.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

public class PlanControlEvent extends BaseEventEntity {
    private String plan_no;
    private String method;
    /**
     * Any int is accepted; no range is enforced here.
     */
    private int inputType;
    private String bank_id;

    /**
     * The two String parameters are easy to swap by mistake: passing method first still compiles.
     */
    public PlanControlEvent(String plan_no, String method , int inputType) {
        this.plan_no = plan_no;
        this.method = method;
        this.inputType = inputType;
    }

    public String getPlan_no() {
        return plan_no;
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }
}
