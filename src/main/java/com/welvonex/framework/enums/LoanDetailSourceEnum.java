/*
 * Maps integer codes to the page a loan detail view was opened from, starting at 0 for the
 * catch-all page; the lookups translate stored codes into constants.
 */
package com.welvonex.framework.enums;

public enum LoanDetailSourceEnum {
	/**
	 * None:
	 *FromOtherPage:其他
	 *FromGroupPage:推荐聚合页
	 *FromOnlineLoanPage:线上网贷
	 *FromFastLoanPage:极速贷
	 *FromLoanDQPage:贷款大全
	 *FromSpecialPage:特色入口
	 *FromHotPage:热门产品
	 */
	None(-1,""),
	FromOtherPage(0,"其他"),
	FromGroupPage(1,"推荐聚合页"),
	FromOnlineLoanPage(2,"线上网贷"),
	FromFastLoanPage(3,"极速贷"),
	FromLoanDQPage(4,"贷款大全"),
	FromSpecialPage(5,"特色入口"),
	FromHotPage(6,"热门产品");
	private int code;
	private String desc;
	private LoanDetailSourceEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}
	/**
	 * Any constant's code, None's -1 included, counts as valid; null throws on unboxing.
	 */
	public static boolean isValid(Integer value) {
		for (LoanDetailSourceEnum ldse : LoanDetailSourceEnum.values()) {
			if (ldse.code == value) {
				return true;
			}
		}
		return false;
	}
	public static LoanDetailSourceEnum valueOf(Integer value) {
		if (value == null) {
			return None;
		}
		for (LoanDetailSourceEnum ldse : LoanDetailSourceEnum.values()) {
			if (ldse.code == value) {
				return ldse;
			}
		}
		// The fallback is code 1, FromGroupPage, not the code-0 FromOtherPage, so an unknown code
		// like 9 maps to FromGroupPage.
		return LoanDetailSourceEnum.valueOf(1);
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
