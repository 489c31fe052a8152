/*
 * Shows a static about screen: newInstance opens it with no extras, and initViews only sets the
 * title and turns on the back button.
 */
package com.bank.klxy.activity.other;

import android.content.Context;
import android.content.Intent;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity{

    /**
     * Passes no extras, so initIntent has nothing to read and stays empty.
     */
    public static void newInstance(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("关于我们");
        setBack(true);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

}
