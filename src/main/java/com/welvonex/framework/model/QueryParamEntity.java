package com.welvonex.framework.model;

import java.io.Serializable;

public class QueryParamEntity implements Serializable{

	private static final long serialVersionUID = 4214940024356035827L;
	
	public int page_num; //int 	页码	
	public int page_size; //int 	每页的数量	
	/**
	 * Boxed Long, so timestamp can be null when unset, unlike the int paging fields.
	 */
	public Long timestamp; //Long 	时间戳	
}
