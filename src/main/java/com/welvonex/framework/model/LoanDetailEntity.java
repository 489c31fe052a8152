/*
 * Serializable wrapper that holds a single loan product under its loan_pro field.
 */
package com.welvonex.framework.model;

import java.io.Serializable;

public class LoanDetailEntity implements Serializable{
	public LoanInfoIndexEntity loan_pro;
}
