/*
 * Shows the detail of one repayment plan for a credit card and lets the user submit it to the
 * server. newInstance packs the card, the plan and two strings into the intent. initIntent copies
 * them into fields, and initViews sets up a repayment list and a consumption list before setData
 * fills the header and both lists from refundPlanEntity. The two radio buttons switch which list
 * is visible. The submit button's first tap opens ExecutionPlanDialog, and later taps call
 * submitPlan, which posts "Plan/submitPlan", closes the screen, broadcasts refresh events and
 * opens CustomPlanPromptActivity.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.CustomPlanPromptActivity;
import com.bank.klxy.adapter.service.PlanDetailListAdapter;
import com.bank.klxy.entity.JosnCreatePlanConsume;
import com.bank.klxy.entity.JosnCreatePlanRepay;
import com.bank.klxy.entity.RefundPlanEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.event.PlanRefreshEvent;
import com.bank.klxy.event.SetPlanSuccessEvent;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.RefundAccountDialog;
import com.bank.klxy.view.popupwindow.ExecutionPlanDialog;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentPlanActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    AutoLinearLayout ll_root;

    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;

    @BindView(R.id.tv_plan_no)
    TextView tvPlanNo;

    @BindView(R.id.tv_bankname)
    TextView tv_bankname;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @BindView(R.id.tv_bond)
    TextView tvBond;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.foot_bar_near)
    RadioButton footBarNear;
    @BindView(R.id.foot_bar_my)
    RadioButton footBarMy;
    @BindView(R.id.group)
    RadioGroup group;

    @BindView(R.id.lv_reimbursement)
    RecyclerView lvReimbursement;

    @BindView(R.id.lv_consume)
    RecyclerView lvConsume;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    String total_money;
    String select_date;
    String fee;
    /**
     * Taken from the card entity in initIntent and sent as bank_id in submitPlan.
     */
    String bank_id;
    PlanDetailListAdapter adapter;
    /**
     * Both lists start empty and are only the adapters' initial data; setData swaps in the plan's
     * own repay and consume lists.
     */
    List<JosnCreatePlanRepay> repay = new ArrayList<>();
    List<JosnCreatePlanConsume> consume = new ArrayList<>();
    PlanDetailConsumListAdapter consumListAdapter;
    private RefundPlanEntity refundPlanEntity;
    /**
     * Gates the submit button so the first tap only shows the plan dialog and no request is sent.
     */
    private boolean isFirstClick = true;

    public static void newInstance(Context context, String total_money, String select_date,
                                   CreditCardEntity creditCardEntity, RefundPlanEntity entity) {
        Intent intent = new Intent(context, RepaymentPlanActivity.class);
        // Both entities are carried as Serializable extras, matching the getSerializableExtra
        // reads in initIntent.
        intent.putExtra("CreditCardEntity", creditCardEntity);
        intent.putExtra("RefundPlanEntity", entity);
        intent.putExtra("total_money", total_money);
        intent.putExtra("select_date", select_date);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_repaymentplan;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initIntent() {
        // setData reads refundPlanEntity and the bank fields set here, so initIntent must run
        // before initViews.
        if (getIntent() != null) {
            CreditCardEntity creditCardEntity = (CreditCardEntity) getIntent().getSerializableExtra("CreditCardEntity");
            refundPlanEntity = (RefundPlanEntity) getIntent().getSerializableExtra("RefundPlanEntity");
            bank_id = creditCardEntity.getBank_id();
            total_money = getIntent().getStringExtra("total_money");
            select_date = getIntent().getStringExtra("select_date");
            // Bank name, card number and logo are kept only for the header built in setData.
            bankName = creditCardEntity.getBank_name();
            bankCardNo = creditCardEntity.getBank_card_no();
            mBank_logo = creditCardEntity.getBank_logo();
        }
    }

    @Override
    public void initViews() {
        setTitle("计划详情");
        setBack(true);
        lvReimbursement.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Both lists get a 1-pixel gray divider inset by the content_left and content_right
        // dimensions.
        lvReimbursement.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).margin((int) getApplicationContext().getResources().getDimension(R.dimen.content_left), (int) getApplicationContext().getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray).size(1).build());
        adapter = new PlanDetailListAdapter(repay);
        lvReimbursement.setAdapter(adapter);

        lvConsume.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        lvConsume.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).margin((int) getApplicationContext().getResources().getDimension(R.dimen.content_left), (int) getApplicationContext().getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray).size(1).build());
        consumListAdapter = new PlanDetailConsumListAdapter(consume);
        lvConsume.setAdapter(consumListAdapter);
        // Runs last, because it needs both adapters and all bound views to exist.
        setData();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefundAccountDialog.RefundAccountBean refundAccountBean = new RefundAccountDialog.RefundAccountBean();
                // The flag is cleared after every tap, so tap one shows the dialog, tap two
                // submits, and tap three submits again.
                if (isFirstClick) {
                    ExecutionPlanDialog executionPlanDialog =
                            new ExecutionPlanDialog(RepaymentPlanActivity.this, refundPlanEntity);
                    // The popup is centred in the window, using the clicked button only as its
                    // anchor view.
                    executionPlanDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    submitPlan();
                }
                isFirstClick = false;
            }
        });
    }

    private String mBank_logo;
    String bankName;
    String bankCardNo;

    private void submitPlan() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        showProgressDialog("提交计划中");
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        // The server identifies the plan by the plan number from the RefundPlanEntity passed in at
        // launch.
        params.put("plan_no", refundPlanEntity.getPlan_no());
        params.put("bank_id", bank_id);

        InterfaceManager.requestServer("Plan/submitPlan", params, new BaseResponse<SetPlanSuccessEvent>() {
            @Override
            public Class<SetPlanSuccessEvent> getTargetDataClass() {
                return SetPlanSuccessEvent.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // finish only schedules the close, so the rest of this callback still runs on this
                // activity.
                finish();
                dismissProgressDialog();
                SetPlanSuccessEvent data = (SetPlanSuccessEvent) response.getTarget();
                showToast("制定计划成功");
                // Listeners receive the server's SetPlanSuccessEvent first, then a
                // PlanRefreshEvent tagged "2".
                postEvent(data);
                postEvent(new PlanRefreshEvent("2"));

                // The follow-up screen gets the same success object that was just broadcast.
                CustomPlanPromptActivity.newInstance(RepaymentPlanActivity.this, data);

            }

            // A failed submit also closes the screen after toasting the server's message, so the
            // user must reopen the plan to retry.
            @Override
            public void onHttpError(String errorCode, String error) {
                dismissProgressDialog();
                showToast(error);
                finish();
            }
        });
    }

    @OnClick({R.id.foot_bar_near, R.id.foot_bar_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.foot_bar_near:
                // foot_bar_near shows the repayment list and foot_bar_my shows the consumption
                // list. The two lists are never visible together after either tap.
                lvConsume.setVisibility(View.GONE);
                lvReimbursement.setVisibility(View.VISIBLE);
                consumListAdapter.notifyDataSetChanged();
                break;
            case R.id.foot_bar_my:
                lvConsume.setVisibility(View.VISIBLE);
                lvReimbursement.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setData() {
        // Picasso loads the logo URL asynchronously into dvAvatar.
        Picasso.with(mContext).load(mBank_logo).into(dvAvatar);
        // Shows the name with the card number in brackets; a name "X" and number "1234" display as
        // "X(1234)".
        tv_bankname.setText(bankName + "(" + bankCardNo + ")");
        // The labels are "plan number:" and "repayment cycle:", followed by the values.
        tvPlanNo.setText("计划单号：" + refundPlanEntity.getPlan_no());
        tvTime.setText("还款周期：" + refundPlanEntity.getRepayment_cycle());
        tvTotalMoney.setText(refundPlanEntity.getTotal_money());

        // Bond and fee are shown as the server's strings, with no formatting.
        tvBond.setText(refundPlanEntity.getPayment_money());
        tvFee.setText(refundPlanEntity.getFee());
        // Replaces each adapter's data with the plan's lists, which refreshes both lists.
        adapter.setNewData(refundPlanEntity.getRepay());
        consumListAdapter.setNewData(refundPlanEntity.getConsume());
    }
}
