/*
 * Single-method callback that passes one untyped object back to the caller.
 */
package com.welvonex.framework.interfaces;

/**
 * 接口回调函数
 * 
 */
public interface ObjectCallback {
	public abstract void callback(Object object);
}
