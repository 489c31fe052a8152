// Stand-in for SuspensionIndexBar (mcxtzhang) com.mcxtzhang.indexlib.suspension.ISuspensionInterface.
package com.mcxtzhang.indexlib.suspension;

/**
 * An item that SuspensionDecoration can group: items with the same tag share one title row.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
