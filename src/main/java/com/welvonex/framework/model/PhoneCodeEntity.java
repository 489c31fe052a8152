/*
 * Serializable holder for the SMS authentication code, which must be returned unchanged on the
 * second login and registration call.
 */
package com.welvonex.framework.model;

import java.io.Serializable;

/**
 * 
 * 获取验证码 登录_获取验证码
 *
 */
public class PhoneCodeEntity implements Serializable{

	private static final long serialVersionUID = 9082662601180249186L;

	/**
	 * String	客户端第二次调用登录_登录及注册接口时需要原样传给服务器
	 */
	public String sms_authentication_code;
}
