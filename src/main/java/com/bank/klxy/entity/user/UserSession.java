/*
 * Mutable holder with a getter and setter for each of its three fields. A new instance is a
 * non-visitor session whose session and key stay null until set.
 */
package com.bank.klxy.entity.user;

import java.io.Serializable;

/**
 * The session UserSessionHolder keeps in memory and saves as JSON in prefs.
 */
public class UserSession implements Serializable {

    private String session;
    private String key;
    private boolean visitor;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isVisitor() {
        return visitor;
    }

    public void setVisitor(boolean visitor) {
        this.visitor = visitor;
    }
}
