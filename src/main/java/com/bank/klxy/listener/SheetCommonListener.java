/*
 * Callback for a sheet's cancel action and for item clicks, which receive the clicked View.
 */
package com.bank.klxy.listener;

import android.view.View;

public interface SheetCommonListener {

    void onCancelClick();

    void onItemClick(View v);
}
