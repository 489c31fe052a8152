/*
 * Logging contract with one method per severity level; error has a second overload that takes a
 * Throwable instead of a message.
 */
package com.welvonex.framework.log;

/**
 * 日志处理接口
 * 
 */
public interface LogInterface {
	public void e(String tag, String msg);

	public void e(String tag, Throwable ex);

	public void v(String tag, String msg);

	public void d(String tag, String msg);

	public void i(String tag, String msg);

	public void w(String tag, String msg);

}
