package com.welvonex.framework.model;

import java.io.Serializable;

/**高危可借贷 页面的 实体数据类
 */
public class GlobalConfigInfoREntity implements Serializable{
	/**
	 * 是否隐藏入口
	 */
	public int recomment_entry_hide;// int 是否隐藏入口 1:隐藏 0:显示
}
