/*
 * Confirmation dialog for a repayment plan. It shows the plan number, the amount to pay, the fee,
 * the bank and a reserved-money hint from a RefundAccountBean, lets the user pick a card through
 * SelectBankCardDialog, and submits the plan with that card. The type chosen at creation decides
 * whether it submits a new plan or continues an existing one, and changes the progress and success
 * messages to match. On success it posts the returned SetPlanSuccessEvent and a PlanRefreshEvent,
 * opens CustomPlanPromptActivity, and finishes the host activity for new plans. The bean must be
 * set through newInstance before the view is built.
 */
package com.bank.klxy.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.CustomPlanPromptActivity;
import com.bank.klxy.entity.BankCardListData;
import com.bank.klxy.event.PlanRefreshEvent;
import com.bank.klxy.event.SetPlanSuccessEvent;
import com.bank.klxy.listener.SelectBankCardListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundAccountDialog extends BaseDialogFragment {

    TextView tvNo;
    TextView paymentMoney;
    TextView tvFeeMoney;
    TextView tvBank;
    TextView tvCard;
    TextView tvTag;
    TextView tvCancel;
    TextView tvSure;
    ImageView imageView;
    AutoRelativeLayout rlBank;
    /**
     * 0 submits a new plan via Plan/submitPlan. 1 continues an existing plan via Plan/continueExec
     * and uses payment wording.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_plan;
    }

    private RefundAccountBean bean;
    /**
     * Set only when a card is picked in SelectBankCardDialog, and sent to the server as bank_id.
     */
    private String bank_id;
    private List<BankCardListData> homeListData = new ArrayList<>();

    public static RefundAccountDialog newInstance(RefundAccountBean bean) {
        // Defaults type to 0, which submits a new plan.
        return newInstance(bean, 0);
    }

    public static RefundAccountDialog newInstance(RefundAccountBean bean, int type) {
        RefundAccountDialog dialog = new RefundAccountDialog();
        dialog.setBean(bean);
        dialog.setType(type);
        return dialog;
    }

    @Override
    protected void initView() {
        // Without a bean nothing can be displayed, so the dialog reports the failure and closes
        // before it touches any view.
        if (bean == null) {
            Toast.makeText(getContext(), "数据获取失败请重试!", Toast.LENGTH_SHORT).show();
            this.dismiss();
            return;
        }
        tvNo = (TextView) findViewById(R.id.tv_no);
        paymentMoney = (TextView) findViewById(R.id.payment_money);
        tvFeeMoney = (TextView) findViewById(R.id.tv_fee_money);
        tvBank = (TextView) findViewById(R.id.tv_bank);
        tvCard = (TextView) findViewById(R.id.tv_card);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        rlBank = (AutoRelativeLayout) findViewById(R.id.rl_bank);

        tvNo.setText(bean.getPlan_no());
        // Amounts are shown as the bean's strings with a yuan sign in front, with no parsing or
        // formatting.
        paymentMoney.setText("￥" + bean.getPaymentMoney());
        tvFeeMoney.setText("￥" + bean.getFee());
        tvBank.setText(bean.getBankName());
        String content = "提示：为保证计划顺利进行，请在以上银行卡内预留" + bean.getReservedMoney() + "元";
        tvTag.setText(content);
        // Colours just the reserved amount. If the reserved money is "500", the text ends in
        // "预留500元": start points just past "预留" and end points to the final "元", so the span
        // covers "500". An empty amount makes start equal to end, and no colour is applied.
        int start = content.lastIndexOf("预留") + 2;
        int end = content.lastIndexOf("元");
        if (start < end) {
            StringUtils.setTextColor(tvTag, start, end, getActivity().getResources().getColor(R.color.titleColorSelected));
        }

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "plan_confirm");
                // The card label and bank_id are set together in the card picker callback, so an
                // empty label means no card has been chosen yet.
                if (TextUtils.isEmpty(tvCard.getText().toString())) {
                    ((BaseActivity) getActivity()).showToast("请选择银行卡");
                    return;
                }
                submitPlan(bank_id);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "plan_cancel");
                dismiss();
            }
        });

        rlBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists the cards available for this plan number. Choosing one shows
                // its bank name and card number and records its id for submission.
                SelectBankCardDialog dialog = SelectBankCardDialog.newInstance(bean.getPlan_no(), new SelectBankCardListener() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onItemBankCardClick(BankCardListData bankCardListData) {
                        tvCard.setText(bankCardListData.getBank_name() + "(" + bankCardListData.getBank_card_no() + ")");
                        bank_id = bankCardListData.getBank_id();

                    }
                });
                dialog.show(RefundAccountDialog.this.getActivity().getSupportFragmentManager(), "SelectBankCardDialog");
            }
        });
    }

    private void submitPlan(String bank_id) {
        String mesage = "提交计划中";
        // Type 1 carries out a payment, so it gets payment wording in both the progress dialog and
        // the success toast.
        if (type == 1) {
            mesage = "支付中...";
        }
        ((BaseActivity) getActivity()).showProgressDialog(mesage);
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("plan_no", bean.getPlan_no());
        params.put("bank_id", bank_id);
        BaseResponse baseResponse = new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return SetPlanSuccessEvent.class;
            }
        };
        // The response is parsed into a SetPlanSuccessEvent, which is posted to subscribers and
        // also passed to the prompt screen.
        InterfaceManager.requestServer(type == 1 ? "Plan/continueExec" : "Plan/submitPlan", params,
                baseResponse, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        // The dialog closes before the host is updated. The new-plan flow then
                        // finishes the host activity, while the continue flow leaves it open.
                        RefundAccountDialog.this.dismiss();
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                        SetPlanSuccessEvent event = (SetPlanSuccessEvent) response.getTarget();
                        if (type == 1) {
                            ((BaseActivity) getActivity()).showToast("支付成功");
                        } else {
                            ((BaseActivity) getActivity()).showToast("制定计划成功");
                        }
                        ((BaseActivity) getActivity()).postEvent(event);
                        ((BaseActivity) getActivity()).postEvent(new PlanRefreshEvent("2"));
                        CustomPlanPromptActivity.newInstance(getActivity(), event);
                        if (type != 1) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onHttpError(String statusCode, String resultMsg) {
                        // If the dialog is no longer attached, there is no activity to show the
                        // error in, so the callback stops here.
                        if (getActivity() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).dismissProgressDialog();
                        ((BaseActivity) getActivity()).showToast(resultMsg);
                        dismiss();
                    }
                });
    }

    /**
     * Serializable holder for the plan details the dialog shows. Every field is a string, so
     * amounts are displayed exactly as supplied.
     */
    public static class RefundAccountBean implements Serializable {

        private String plan_no;    //计划编号
        private String repayMoney; //还款金额
        private String bankName;   //银行名称
        private String type;       //计划类型
        private String fee;        //计划费用
        private String paymentMoney; //需要支付金额
        /**
         * Amount the user should keep on the chosen card; it is inserted into the hint text.
         */
        private String reservedMoney;

        public String getPlan_no() {
            return plan_no;
        }

        public void setPlan_no(String plan_no) {
            this.plan_no = plan_no;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(String repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(String paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public String getReservedMoney() {
            return reservedMoney;
        }

        public void setReservedMoney(String reservedMoney) {
            this.reservedMoney = reservedMoney;
        }
    }

    public void setBean(RefundAccountBean bean) {
        this.bean = bean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
