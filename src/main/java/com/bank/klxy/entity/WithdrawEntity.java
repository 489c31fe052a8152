/*
 * Holds one message string from the answer, which is null if the answer lacks it. There is no
 * setter.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * The data of Bank/withdraw.
 */
public class WithdrawEntity implements Serializable {
    private String return_msg;

    public String getReturn_msg() {
        return return_msg;
    }
}
