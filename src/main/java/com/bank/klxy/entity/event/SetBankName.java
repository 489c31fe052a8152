package com.bank.klxy.entity.event;

/**
 * Posted by BankCardListActivity with the bank the user picked.
 */
public class SetBankName extends BaseEventEntity {
    private String bankName;

    public SetBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }
}
