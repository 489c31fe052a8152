package com.bank.klxy.entity.user;

import java.io.Serializable;

/**
 * The data of Login/login: the session token and the key for encrypted requests.
 */
public class LoginData implements Serializable {

    private String token;
    private String key;

    public String getToken() {
        return token;
    }

    public String getKey() {
        return key;
    }
}
