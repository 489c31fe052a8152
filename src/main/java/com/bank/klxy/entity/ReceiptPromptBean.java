/*
 * Bundles three display strings for a receipt prompt, each with a plain getter and setter and no
 * validation.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class ReceiptPromptBean implements Serializable{

    /**
     * amountCredit : 卡片额度显示内容
     * accountsReceivable : 应收款显示内容
     * repaymentStatus : 还款状态
     */

    private String amountCredit;
    private String accountsReceivable;
    private String repaymentStatus;

    public ReceiptPromptBean(String amountCredit, String accountsReceivable, String repaymentStatus) {
        this.amountCredit = amountCredit;
        this.accountsReceivable = accountsReceivable;
        this.repaymentStatus = repaymentStatus;
    }

    /**
     * Leaves all three fields null until their setters run. This lets callers build the bean
     * without supplying every value up front, unlike the three-argument constructor.
     */
    public ReceiptPromptBean() {
        super();
    }

    public String getAmountCredit() {
        return amountCredit;
    }

    public void setAmountCredit(String amountCredit) {
        this.amountCredit = amountCredit;
    }

    public String getAccountsReceivable() {
        return accountsReceivable;
    }

    public void setAccountsReceivable(String accountsReceivable) {
        this.accountsReceivable = accountsReceivable;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }
}
