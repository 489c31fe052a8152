/*
 * Keeps the base service address in static fields, loaded from Hawk at class load with a built-in
 * default, and derives servicePrefixUrl, which InterfaceManager prepends to every endpoint name.
 */
package com.bank.klxy.net;

import com.orhanobut.hawk.Hawk;

/**
 * http连接地址
 *
 */
public class HttpUrlTool {
    public static final String HAWK_KEY_SERVICE_URL = "HAWK_KEY_SERVICE_URL";

    /**
     * 对外访问地址，用于找到系统下具体平台
     */
    public static String serviceUrl;

    public static final String ACTION_PREFIX = "";
    public static String servicePrefixUrl;

    static {
        String serviceUrlCache = Hawk.get(HAWK_KEY_SERVICE_URL, "http://service.example");
        initServiceUrl(serviceUrlCache);
    }

    protected HttpUrlTool() {
    }

    private static final String PROJECT_NAME = "/";
    public static final String PROJECT_NAME_ROOT = "/?act=ApiV4";


    /**
     * 初始化服务地址
     *
     * @param urlStr
     */
    public static void initServiceUrl(String urlStr) {
        serviceUrl = urlStr;
        servicePrefixUrl = serviceUrl + PROJECT_NAME_ROOT + PROJECT_NAME + ACTION_PREFIX;

        Hawk.put(HAWK_KEY_SERVICE_URL, urlStr);
    }

    /**
     * 重新设置服务地址
     *
     * @param urlStr
     */
    public static void resetServiceUrl(String urlStr) {
        initServiceUrl(urlStr);
    }
}
