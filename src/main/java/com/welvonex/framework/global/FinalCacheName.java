package com.welvonex.framework.global;

/**
 * 本地缓存文件名字
 * 
 */
public class FinalCacheName {
	/**
	 * 分类贷款缓存key
	 */
	public static final String LoanClassifyListCacheKey = "LoanClassifyListCacheKey";
}
