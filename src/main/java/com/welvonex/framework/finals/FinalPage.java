/*
 * Page sizes for paged lists; not final, so any assignment changes them program-wide.
 */
package com.welvonex.framework.finals;

public class FinalPage {

	public static int page_size = 10;
	public static int page_size_30 = 30;

}
