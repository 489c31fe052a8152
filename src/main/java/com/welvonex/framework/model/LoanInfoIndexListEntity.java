/*
 * Serializable page of loan products, carrying the query parameters used and the list's count.
 */
package com.welvonex.framework.model;

import java.io.Serializable;
import java.util.List;

public class LoanInfoIndexListEntity implements Serializable{
	public QueryParamEntity query_param;
	public List<LoanInfoIndexEntity> loan_pro_list;
	public int loan_pro_list_count;    
}
