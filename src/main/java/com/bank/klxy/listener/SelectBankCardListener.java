/*
 * Callback that is given a BankCardListData item when one is clicked.
 */
package com.bank.klxy.listener;

import com.bank.klxy.entity.BankCardListData;

public interface SelectBankCardListener {

    void onItemBankCardClick(BankCardListData item);
}
