/*
 * Routes JSON parsing and writing through one shared Gson instance.
 */
package com.bank.klxy.util.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson in one place. fromJson of "" or null gives null.
 */
public class GsonUitl {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * This overload takes a Type, so generic targets such as a List of beans, described with a
     * Gson TypeToken, keep their element type.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
