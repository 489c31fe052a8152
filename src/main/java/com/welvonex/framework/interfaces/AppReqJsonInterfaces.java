package com.welvonex.framework.interfaces;

/**
 * Success delivers the raw JSON string, so parsing it is left to the caller.
 */
public interface AppReqJsonInterfaces {
	/**
	 * 返回成功
	 * 
	 * @param resultJson
	 */
	public abstract void onSuccess(String resultJson);

	/**
	 * 返回业务失败
	 * 
	 * @param err_code
	 * @param err_msg
	 * @param err_data
	 */
	public abstract void onFail(int err_code, String err_msg, String err_data);
}
