/*
 * Login mode codes kept as the strings "1" and "2", so compare them with equals.
 */
package com.welvonex.framework.finals;

public class FinalLoginType {
	public static final String ToUserLoginByPSW = "1";// 账号密码登陆
	public static final String ToUserLoginByCode = "2";// 账号验证码登陆

}
