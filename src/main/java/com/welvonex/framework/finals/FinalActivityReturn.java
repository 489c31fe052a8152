/*
 * Defines three distinct int codes, 1 to 3, telling apart the returns listed beside them.
 */
package com.welvonex.framework.finals;

public class FinalActivityReturn {
	public static final int CaptureActivityReturn = 1;//扫一扫
	public static final int SelKinShipPhoneBasicInfoActivityReturn = 2;//亲属电话
	public static final int SelContactBasicInfoActivityReturn = 3;//联系人电话

}
