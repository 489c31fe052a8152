package com.welvonex.framework.interfaces;

/**
 * The result is passed as Object, so callers must cast it to the expected type.
 */
public interface AppReqInterfaces {
	/**
	 * 返回成功
	 * 
	 * @param result
	 */
	public abstract void onSuccess(Object result);

	/**
	 * 返回接口业务失败 or 网络失败
	 * 
	 * @param err_code
	 *            网络失败的错误代码 可以 得到断网提示 等等
	 * @param err_msg
	 *            网络失败 或者接口业务失败的消息
	 */

	public abstract void onFail(int err_code, String err_msg);

}
