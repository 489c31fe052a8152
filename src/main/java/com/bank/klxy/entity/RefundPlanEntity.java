/*
 * Describes a plan through String amounts, identifiers and a cycle value, plus two lists, one of
 * JosnCreatePlanRepay and one of JosnCreatePlanConsume. It declares no constructor, so the default
 * one creates an instance with every field null, and the setters fill it in afterwards. Money
 * values stay as text, and nothing here relates them to one another or checks the lists.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

public class RefundPlanEntity implements Serializable{

    private String bank_logo;
    private String plan_no;
    private String total_money;
    private String fee;
    private String payment_money;
    private String repayment_cycle;
    private List<JosnCreatePlanRepay> repay;
    private List<JosnCreatePlanConsume> consume;
    private String reserved_money;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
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

    public String getRepayment_cycle() {
        return repayment_cycle;
    }

    public void setRepayment_cycle(String repayment_cycle) {
        this.repayment_cycle = repayment_cycle;
    }

    public List<JosnCreatePlanRepay> getRepay() {
        return repay;
    }

    /**
     * Keeps the list reference as passed, so later changes to that list show through getRepay().
     * setConsume behaves the same way for the consume list.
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

    public String getReserved_money() {
        return reserved_money;
    }

    public void setReserved_money(String reserved_money) {
        this.reserved_money = reserved_money;
    }
}
