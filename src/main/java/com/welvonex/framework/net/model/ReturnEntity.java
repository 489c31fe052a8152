package com.welvonex.framework.net.model;

import java.io.Serializable;

/**
 * When process_code is 0, report_order_id is not empty. cooperation_url is present only for H5
 * cooperation.
 */
public class ReturnEntity implements Serializable{	
	private static final long serialVersionUID = -4084997696450629564L;
	
	/** continue_credit_apply  继续 */
    public int process_code;// int 流程 继续码
    public String cooperation_url;// : 合作方式 为h5才会有
	/**
	 * 上报id，用于用户中心显示
	 */
    public String report_order_id;//上报成功的report_order_id 如果继续的处理码为0 这个字段不为空
	/** continue_credit_apply   联系方式   认证 */
	public String contact_qq;
	public String contact_wechat_number;
	public String contact_wechat_public;
	
}
