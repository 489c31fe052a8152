/*
 * Groups several small callback interfaces used to hand results back to a caller: one, two or
 * three untyped objects, or nothing. ObjReturnMet3 and ObjReturnMet5 have the same no-argument
 * shape, and ObjReturnMet and ActivityCallBackInterface both take one object.
 */
package com.welvonex.framework.interfaces;

public class AppInterfaces {

	public interface ObjReturnMet {
		public abstract void callback(Object obj);
	}

	public interface ObjReturnMet2 {
		public abstract void callback(Object obj2, Object obj3);
	}

	public interface ObjReturnMet3 {
		public abstract void callback();
	}

	public interface ObjReturnMet4 {
		public abstract void callback(Object obj2, Object obj3, Object obj4);
	}

	public interface ObjReturnMet5 {
		public abstract void callback();
	}

	public interface ActivityCallBackInterface {
		public abstract void callback(Object obj);
	}
}
