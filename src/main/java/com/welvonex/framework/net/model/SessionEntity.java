package com.welvonex.framework.net.model;

import java.io.Serializable;

/***
 * 得到session 返回的 实体
 */
public class SessionEntity implements Serializable{

	private static final long serialVersionUID = -7686486715039119493L;
	
    public String sessionId;//String 客户端与服务端交互的安全码
    public String challenge;//String 客户端产生的挑战
    public String userToken;//String 用户令牌, 有此字段表示是登录接口并业务处理出错
    /**
     * expire_time is in seconds, so multiply it by 1000 before comparing with millisecond clocks.
     */
    public long expire_time;//long 超时时间, 单位秒
    public String pub_key_exp;//String 公钥指数
    public String pub_key_modulus; //String 公钥系数
}
