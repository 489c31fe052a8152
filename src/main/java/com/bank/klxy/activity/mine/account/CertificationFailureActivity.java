/*
 * Shows a real-name verification failure screen with a title and a back button. Its single button
 * only calls finish, which returns to whichever screen opened it.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;

public class CertificationFailureActivity extends BaseActivity {

    @BindView(R.id.btn_verify)
    Button btnVerify;

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, CertificationFailureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("实名认证");
        setBack(true);
    }

    @Override
    public void setupData() {

    }

    @OnClick(R.id.btn_verify)
    public void onViewClicked() {
        // Closes the screen without returning any result.
        finish();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_certification_failure;
    }
}
