/*
 * Screen whose lifecycle hooks are all empty and whose bringContentViewId returns 0.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.bank.klxy.activity.base.BaseActivity;

public class UpGradeActivity extends BaseActivity {

    /**
     * Starts this screen from any context with a bare explicit intent carrying no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, UpGradeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    @Override
    public int bringContentViewId() {
        return 0;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void setupData() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }
}
