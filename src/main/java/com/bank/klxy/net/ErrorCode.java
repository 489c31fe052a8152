package com.bank.klxy.net;

/**
 * 定义错误码
 * 则-开头
 */

public class ErrorCode {
    /**
     * 网络没有连接
     */
    public static final String ERROR_NONE_NETWORK = "-1";
    /**
     * 则请求错误 与服务器无法链接
     */
    public static final String ERROR_NETWORK = "-2";
    /**
     * 则服务器异常
     */
    public static final String ERROR_SERVER_EXCEPTION = "-3";
    /**
     * 则获取session 错误
     */
    public static final String ERROR_GET_SESSION_ERROR = "-4";
    /**
     * 则缓存错误
     */
    public static final String ERROR_CACHE = "-5";
}
