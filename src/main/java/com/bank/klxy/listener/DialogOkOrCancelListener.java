/*
 * Dialog button callback with separate OK, cancel and other handlers, each given an Object.
 */
package com.bank.klxy.listener;

/**
 * 弹框点击回调
 */
public interface DialogOkOrCancelListener {

    void onOkClick(Object object);

    void onCancelClick(Object object);

    void onOtherClick(Object object);
}
