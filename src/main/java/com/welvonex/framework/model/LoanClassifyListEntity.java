package com.welvonex.framework.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分类贷款实体
 */
public class LoanClassifyListEntity implements Serializable {
	
	public List<LoanClassifyEntity> loan_classify_list;
    public String md5_hash;//md5_hash:最新数据缓存唯一标识
	/**
	 * This is a non-static inner class, so serializing an instance also serializes its enclosing
	 * LoanClassifyListEntity.
	 */
	public class LoanClassifyEntity implements Serializable {
		public int loan_classify_id;// int 分类贷款id
		public String loan_classify_name;// string 分类贷款名称
		public String loan_classify_logo;// string 分类贷款logo地址 
		public int loan_product_type;// int 贷款产品类型 1：全部产品 2：优质产品3:高度可借贷
	}
}
