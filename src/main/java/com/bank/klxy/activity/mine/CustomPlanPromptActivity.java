/*
 * Shows a confirmation page for a saved plan, built from a SetPlanSuccessEvent passed in the
 * intent. The page shows the plan's time range, the repayment bank's name and logo, and the
 * payment amount. Without that object the screen closes itself, and the complete button also
 * closes it.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.event.SetPlanSuccessEvent;
import com.squareup.picasso.Picasso;

public class CustomPlanPromptActivity extends BaseActivity {
    @BindView(R.id.log)
    ImageView log;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_fees)
    ImageView ivFees;
    @BindView(R.id.tv_fees_name)
    TextView tvFeesName;
    @BindView(R.id.tv_principal_money)
    TextView tvPrincipalMoney;
    private SetPlanSuccessEvent bean = null;

    /**
     * When bean is null the extra is left out, so initIntent reads null and initViews closes the
     * screen.
     */
    public static void newInstance(Context context, SetPlanSuccessEvent bean) {
        Intent intent = new Intent(context, CustomPlanPromptActivity.class);
        if (bean != null) {
            intent.putExtra("SetPlanSuccessEvent", bean);
        }
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_plan_prompt;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        if (getIntent() == null) {
            finish();
        } else {
            bean = (SetPlanSuccessEvent) getIntent().getSerializableExtra("SetPlanSuccessEvent");
        }

    }

    @Override
    public void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.white);
        hideTitleBar();
        // finish() does not stop this method, so the return is needed; without it, the lines below
        // would dereference a null bean.
        if (bean == null) {
            finish();
            return;
        }
        // A begin time "X" and end time "Y" are shown as "X至Y".
        tvTime.setText(bean.getBegin_time() + "至" + bean.getEnd_time());
        tvFeesName.setText(bean.getRepay_bank());
        // For example, a payment of "100" is shown as "100元".
        tvPrincipalMoney.setText(bean.getPayment_money() + "元");

        try {
            Picasso.with(mContext).load(bean.getRepay_bank_logo()).into(ivFees);
            // This substring throws when the bank text has no "(", and the catch below handles it.
            // The logo is loaded before it. Example: "Bank(1234)" gives "Bank".
            String vBank = bean.getRepay_bank().substring(0, bean.getRepay_bank().lastIndexOf("("));
            // A payment bank text without "(" also ends in the catch, after the repayment bank cut
            // has already succeeded.
            vBank = bean.getPayment_bank().substring(0, bean.getPayment_bank().lastIndexOf("("));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    /**
     * tv_complete is wired to this method through the view binding.
     */
    @OnClick(R.id.tv_complete)
    void complete() {
        finish();
    }
}
