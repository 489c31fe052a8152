/*
 * Pairs an Android Context with a MyThread so both can be passed together as one object.
 */
package com.welvonex.framework.net.model;

import android.content.Context;

import com.welvonex.framework.widget.MyThread;

public class ContextRunnableEntity {
	public Context mContext;
	public MyThread mMyThread;
	public ContextRunnableEntity(Context mContext,MyThread mMyThread) {
		super();
		this.mContext = mContext;
		this.mMyThread = mMyThread;
	}
	
}
