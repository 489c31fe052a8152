/*
 * Maps integer codes to interest rate periods (daily, monthly, annual); the static lookups below
 * translate stored codes back to constants.
 */
package com.welvonex.framework.enums;

public enum InterestRateEnum {
	/**
	 * None:
	 *DailyRates:日利率
	 *MonthlyRates:月利率
	 *AnnualRates:年利率
	 */
	None(-1,""),
	DailyRates(1,"日利率"),
	MonthlyRates(2,"月利率"),
	AnnualRates(3,"年利率");
	private int code;
	private String desc;
	private InterestRateEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * Scans every constant, None included, so -1 is valid; a null value throws on unboxing.
	 */
	public static boolean isValid(Integer value) {
		for (InterestRateEnum ire : InterestRateEnum.values()) {
			if (ire.code == value) {
				return true;
			}
		}
		return false;
	}
	public static InterestRateEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (InterestRateEnum ire : InterestRateEnum.values()) {
			if (ire.code == value) {
				return ire;
			}
		}
		// Unknown codes such as 9 default to DailyRates, code 1; only null yields None.
		return InterestRateEnum.valueOf(1);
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
