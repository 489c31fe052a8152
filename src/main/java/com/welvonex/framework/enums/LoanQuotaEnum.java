/*
 * Maps integer codes to loan amount brackets in yuan, from no limit (0) through five rising
 * ranges, with lookups from stored codes.
 */
package com.welvonex.framework.enums;

public enum LoanQuotaEnum {
	/**
	 * None marks a missing code; only a null argument to valueOf returns it.
	 */
	None(-1,""),
	NOLimit(0,"不限"),
	LoanQuotaOne(1,"2000元以下"),
	LoanQuotaTwo(2,"2001-5000元"),
	LoanQuotaThree(3,"5001-10000元"),
	LoanQuotaFour(4,"10001-50000元"),
	LoanQuotaFive(5,"50001元以上");
	private int code;
	private String desc;
	private LoanQuotaEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	public static boolean isValid(Integer value) {
		for (LoanQuotaEnum lqe : LoanQuotaEnum.values()) {
			if (lqe.code == value) {
				return true;
			}
		}
		return false;
	}
	public static LoanQuotaEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanQuotaEnum lqe : LoanQuotaEnum.values()) {
			if (lqe.code == value) {
				return lqe;
			}
		}
		// An unmatched code such as 6 falls back to LoanQuotaOne, the lowest bracket.
		return LoanQuotaEnum.valueOf(1);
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
