/*
 * Maps integer codes to loan list sort orders, default or by lending rate, with lookups from
 * stored codes.
 */
package com.welvonex.framework.enums;

public enum LoanSortEnum {
	/**
	 * None:
	 *LoanSortDefault:默认排序
	 *LendingRates:贷款利率
	 */
	None(-1,""),
	LoanSortDefault(0,"默认排序"),
	LendingRates(1,"贷款利率");
	private int code;
	private String desc;
	private LoanSortEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * A null value throws on unboxing; -1 is accepted because None is scanned.
	 */
	public static boolean isValid(Integer value) {
		for (LoanSortEnum lse : LoanSortEnum.values()) {
			if (lse.code == value) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Null gives None, but an unknown code such as 5 returns LendingRates (code 1), not
	 * LoanSortDefault.
	 */
	public static LoanSortEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanSortEnum lse : LoanSortEnum.values()) {
			if (lse.code == value) {
				return lse;
			}
		}
		return LoanSortEnum.valueOf(1);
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
