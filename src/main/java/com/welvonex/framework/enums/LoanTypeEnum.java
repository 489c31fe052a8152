/*
 * Maps integer codes to loan product categories, with 0 for no limit, and lookups from stored
 * codes.
 */
package com.welvonex.framework.enums;

public enum LoanTypeEnum {
	/**
	 * None:
	 *NOLimit:不限
	 *LowInterestLoans:低息贷款
	 *InstallmentsLoan:分期借贷
	 *SmallLoan:小额速贷
	 *SureLoan:一定能贷
	 */
	None(-1,""),
	NOLimit(0,"不限"),
	LowInterestLoans(1,"低息贷款"),
	InstallmentsLoan(2,"分期借贷"),
	SmallLoan(3,"小额速贷"),
	SureLoan(4,"一定能贷");
	private int code;
	private String desc;
	private LoanTypeEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * Scans all constants, so None's -1 is valid; null throws NullPointerException when unboxed.
	 */
	public static boolean isValid(Integer value) {
		for (LoanTypeEnum lte : LoanTypeEnum.values()) {
			if (lte.code == value) {
				return true;
			}
		}
		return false;
	}
	public static LoanTypeEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanTypeEnum lte : LoanTypeEnum.values()) {
			if (lte.code == value) {
				return lte;
			}
		}
		// An unknown code such as 5 falls back to LowInterestLoans, code 1, through the boxed
		// recursive call.
		return LoanTypeEnum.valueOf(1);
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
