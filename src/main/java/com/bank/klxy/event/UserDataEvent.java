/*
 * Carries no data and is Serializable, so only its type tells a receiver what happened.
 */
package com.bank.klxy.event;

import java.io.Serializable;

public class UserDataEvent implements Serializable{

    public UserDataEvent() {
    }
}
