/*
 * Shared network constants: server status codes, negative client-side failure codes with matching
 * user messages, and the default API address. IS_DEBUG is a mutable static read when
 * RetrofitFactory is first initialised, so it must be set before that class loads or HTTP body
 * logging keeps the level it had then.
 */
package com.welvonex.framework.net.http;

public class Constants {

	/**
	 * 调试标志
	 */
	public static boolean IS_DEBUG;
	
	/**
	 * 调试的标示
	 */
	public static final String DEBUG_TAG = "qwd";

	/** 网络状态成功，返回文字信息 */
	public static final int NET_CODE_SUCCESS = 0;
	/** 网络状态错误，返回文字信息 */
	public static final int NET_CODE_ERROR = 1;
	/** session失效 重连 重登录 */
	public static final int NET_SESSION_ERROR = 2;
	/** 未登录状态的操作提示登录 */
	public static final int NET_NO_LOGIN_ERROR = 15;

	/** 网络状态错误，返回文字信息 */
	public static final int NET_ERROR = -100;
	/** 网络连接异常，返回文字信息 */
	public static final int NET_CODE_CONNECT = -400;
	/** 和服务器连接失败，返回文字信息 */
	public static final int NET_CODE_UNKNOWN_HOST = -401;
	/** 网络连接超时，返回文字信息 */
	public static final int NET_CODE_SOCKET_TIMEOUT = -402;
	/** 服务器Exception异常 错误代码 */
	public static final int Exception_ERROR = -403;
	/** 服务器JSONException异常 错误代码 */
	public static final int JSONException_ERROR = -405;
	/** 网络连接异常，返回文字信息 */
	public static final String CONNECT_EXCEPTION = "网络连接异常，请检查您的网络状态";
	/** 和服务器连接失败，返回文字信息 */
	public static final String UNKNOWN_HOST_EXCEPTION = "与服务器连接失败";
	/** 网络连接超时，返回文字信息 */
	public static final String SOCKET_TIMEOUT_EXCEPTION = "网络连接超时，请检查您的网络状态";

	/**
	 * Fallback base address, used by RetrofitFactory only when Hawk holds no value under its
	 * lender URL key; Retrofit requires the trailing slash.
	 */
	public static final String BASE_URL = "https://api.lender.example/";

}
