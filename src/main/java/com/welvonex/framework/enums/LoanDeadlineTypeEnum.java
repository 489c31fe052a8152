/*
 * Maps integer codes to the unit of a loan deadline, day or month, with lookups from a stored code
 * back to a constant.
 */
package com.welvonex.framework.enums;

public enum LoanDeadlineTypeEnum {
	/**
	 * None:
	 *day:天
	 *month:月
	 */
	None(-1,""),
	day(1,"天"),
	month(2,"月");
	private int code;
	private String desc;
	private LoanDeadlineTypeEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * A null value throws NullPointerException when unboxed for the comparison.
	 */
	public static boolean isValid(Integer value) {
		for (LoanDeadlineTypeEnum ldte : LoanDeadlineTypeEnum.values()) {
			if (ldte.code == value) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Null gives None; a code matching no constant, such as 0, falls through to valueOf(1) and
	 * returns day.
	 */
	public static LoanDeadlineTypeEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanDeadlineTypeEnum ldte : LoanDeadlineTypeEnum.values()) {
			if (ldte.code == value) {
				return ldte;
			}
		}
		return LoanDeadlineTypeEnum.valueOf(1);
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
