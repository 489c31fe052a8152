/*
 * Maps integer codes to loan term ranges in months, from no limit (0) up to over twelve months,
 * with lookups from stored codes.
 */
package com.welvonex.framework.enums;

/**
 * 贷款期限
 */
public enum LoanTermEnum {
	None(-1,""),
	NOLimit(0,"不限"),
	LoanTermOne(1,"1个月内"),
	LoanTermTwo(2,"1~6个月"),
	LoanTermThree(3,"6~12个月"),
	LoanTermFour(4,"超过12个月");
	private int code;
	private String desc;
	private LoanTermEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * A null value throws NullPointerException on unboxing; None's -1 counts as valid.
	 */
	public static boolean isValid(Integer value) {
		for (LoanTermEnum lte : LoanTermEnum.values()) {
			if (lte.code == value) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Null gives None; a code with no match, such as 8, returns LoanTermOne, code 1.
	 */
	public static LoanTermEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanTermEnum lte : LoanTermEnum.values()) {
			if (lte.code == value) {
				return lte;
			}
		}
		return LoanTermEnum.valueOf(1);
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
