package com.bank.klxy.event;

/**
 * Carries no data, so only its type tells a receiver what happened.
 */
public class DepositCardListEvent {

    public DepositCardListEvent(){

    }
}
