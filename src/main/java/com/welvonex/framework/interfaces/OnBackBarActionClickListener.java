/*
 * Listener for a back bar's two tap targets, the back action and the text action.
 */
package com.welvonex.framework.interfaces;

public interface OnBackBarActionClickListener {
    public void onBackClick();
    public void onTextClick();
}
