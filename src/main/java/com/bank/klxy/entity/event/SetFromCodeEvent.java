package com.bank.klxy.entity.event;

/**
 * Posted by AddCreditCardUseDialog with the card use picked: 1 repayment, 2 receipt.
 */
public class SetFromCodeEvent extends BaseEventEntity {
    private int from;

    public SetFromCodeEvent(int from) {
        this.from = from;
    }

    public int getFrom() {
        return from;
    }
}
