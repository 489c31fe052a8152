// Stand-in for SuspensionIndexBar (mcxtzhang) com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean.
package com.mcxtzhang.indexlib.IndexBar.bean;

/**
 * An item whose index tag the IndexBar works out from the first character of getTarget().
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    /**
     * The text the item is indexed by, e.g. a bank name.
     */
    public abstract String getTarget();
}
