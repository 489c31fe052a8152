/*
 * String constants naming interfaces, each value identical to its field name, prefix included.
 */
package com.welvonex.framework.finals;

/**
 * 接口名称
 */
public class ServiceListFinal {

	public static final String ykwy_regLoginByPhoneNum = "ykwy_regLoginByPhoneNum"; // 手机号注册

	public static final String qwd_userLogin = "qwd_userLogin"; // 手机号登录

	public static final String qwd_applyLoan = "qwd_applyLoan";//申请借款接口

	/**
	 * Two entries use the ykwy_ prefix and the rest qwd_; the value is the literal text, so keep
	 * prefix and case exact.
	 */
	public static final String ykwy_getLoanProList = "ykwy_getLoanProList"; //产品列表

	public static final String qwd_getClientGlobalInfo = "qwd_getClientGlobalInfo"; // 客户端全局信息


	public static final String qwd_getSmsAuthenticationCode = "qwd_getSmsAuthenticationCode"; // 发送验证码

	public static final String qwd_getLoanClassifyList = "qwd_getLoanClassifyList"; // 贷款分类列表

	public static final String qwd_getLoanProDetail = "qwd_getLoanProDetail"; // 贷款产品详情

}
