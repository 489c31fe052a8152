package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * The image host's answer to an upload (ApiManager): data is the list of uploaded images, kept as
 * Gson parsed it.
 */
public class JsonResultCode implements Serializable {
    private Object data;

    public Object getData() {
        return data;
    }
}
