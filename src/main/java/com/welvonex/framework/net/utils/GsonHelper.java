package com.welvonex.framework.net.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonHelper<T> {

    private Gson gson = new Gson();

    /**
     * Parses json into the given class or type. Null, empty or unparsable text gives null.
     */
    public T fromJsonToEntity(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String convertObject2Json(Object obj) {
        return gson.toJson(obj);
    }
}
