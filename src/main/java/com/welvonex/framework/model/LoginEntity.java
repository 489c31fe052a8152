package com.welvonex.framework.model;

import java.io.Serializable;

/**
 * 用户登录 登录_登录及注册
 * 
 */
public class LoginEntity  implements Serializable{

	/**
	 * Changing this serialVersionUID makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 5326887028741272698L;
	
	/**
	 * String 该用户唯一标识 imei
	 */
	public String id;
	/**
	 * String 随机码这个作为每次请求的特殊的Json_data 第一个字段
	 */
	public String random_pswd;
}
