/*
 * Maps integer codes to cooperation kinds with display descriptions; valueOf(Integer) resolves a
 * code to a constant and isValid tests one.
 */
package com.welvonex.framework.enums;

public enum CooperationTypeEnum {
	/**
	 * None:
	 *LandingPage:落地页
	 *RegistrationInfo:注册信息对接
	 *BusinessBackstage:商户后台
	 */
	None(-1,""),
	LandingPage(1,"落地页"),
	RegistrationInfo(2,"注册信息对接"),
	BusinessBackstage(3,"商户后台");
	private int code;
	private String desc;
	private CooperationTypeEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * Counts None's -1 as valid; a null value throws NullPointerException when unboxed for the
	 * comparison.
	 */
	public static boolean isValid(Integer value) {
		for (CooperationTypeEnum cte : CooperationTypeEnum.values()) {
			if (cte.code == value) {
				return true;
			}
		}
		return false;
	}
	public static CooperationTypeEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (CooperationTypeEnum cte : CooperationTypeEnum.values()) {
			if (cte.code == value) {
				return cte;
			}
		}
		// An unmatched code such as 7 re-enters this overload through boxing and returns
		// LandingPage, code 1.
		return CooperationTypeEnum.valueOf(1);
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
