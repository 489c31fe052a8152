/*
 * Wraps a single withdraw_money String, which stays null until setWithdraw_money is called.
 */
package com.bank.klxy.entity;

public class WithDrawMoney {

    private String withdraw_money;

    public String getWithdraw_money() {
        return withdraw_money;
    }

    public void setWithdraw_money(String withdraw_money) {
        this.withdraw_money = withdraw_money;
    }
}
