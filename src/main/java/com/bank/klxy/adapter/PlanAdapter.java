/*
 * Binds a two-kind repayment-plan list: item type 1 shows a bank card with an add-plan button that
 * opens RepaymentInfoActivity, and item type 2 shows a plan whose status string decides which
 * action buttons appear on the two reusable buttons. Most actions ask for confirmation through the
 * hosting BaseActivity's message dialog and then post a PlanControlEvent on the default EventBus
 * carrying the plan number, a path string and inputType. Continue-payment instead opens a
 * RefundAccountDialog. The activity is held only weakly, and one timestamp shared by every button
 * throttles taps across all rows.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.PlanDetailsActivity;
import com.bank.klxy.activity.service.RepaymentInfoActivity;
import com.bank.klxy.adapter.common.MultipleItem;
import com.bank.klxy.entity.AllPlanEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.event.PlanControlEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.view.RefundAccountDialog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 计划列表
 * 1.添加计划    2.计划列表
 */

public class PlanAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Passed as the third argument of every PlanControlEvent; it is read when the confirm button
     * is pressed, not at bind time, so a later setInputType also changes events from rows already
     * on screen.
     */
    private int inputType;//标记传给 事件中的 标识位
    /**
     * Held weakly so the adapter does not keep the activity alive; click handlers check get() for
     * null before casting or showing dialogs.
     */
    private WeakReference<FragmentActivity> reference;
    /**
     * Time in ms of the last isFastClick call, shared by every button of every row, so a tap on
     * one row within 500 ms of a tap on another row is ignored.
     */
    private long lastClickTime = 0;//点击事件过滤
    private static final int MIN_DELAY_TIME = 500;  // 两次点击间隔不能少于500ms


    /**
     * Item type 1 maps to the add-plan card layout and 2 to the plan layout; a MultipleItem must
     * report one of these two types to be bound by convert.
     */
    public PlanAdapter(FragmentActivity activity, @Nullable List<MultipleItem> data, int type) {
        super(data);
        this.inputType = type;
        reference = new WeakReference<>(activity);
        addItemType(1, R.layout.adapter_plan_add);
        addItemType(2, R.layout.adapter_plan);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultipleItem multipleItem) {
        // The holder's view type is the item type registered in the constructor; any other value
        // leaves the row unbound.
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                initBank(holder, multipleItem);
                break;

            case 2:
                initPlan(holder, multipleItem);
                break;
        }
    }


    private void initBank(BaseViewHolder helper, MultipleItem multipleItem) {
        final AllPlanEntity.BankListEntity entity = multipleItem.getBankListEntity();

        // Picasso loads the card's logo URL asynchronously into the row's image view.
        Picasso.with(mContext).load(entity.getBank_logo()).into((ImageView) helper.getView(R.id.iv_bank_log));
        helper.setText(R.id.tv_bank, entity.getBank_name() + "(" + entity.getBank_card_no() + ")")
                .setText(R.id.tv_quota, entity.getCredit_line())
                .setText(R.id.tv_state_date, entity.getState_date() + "日")
                .setText(R.id.tv_repay_date, entity.getRepay_date() + "日");

        helper.getView(R.id.btn_add_plan).setOnClickListener(new View.OnClickListener() {
            //添加计划的按钮
            @Override
            public void onClick(View v) {
                // Wraps the bank entry in a CreditCardEntity, the form RepaymentInfoActivity
                // takes, built at click time from the entity captured at bind.
                CreditCardEntity mBankEntity = new CreditCardEntity(entity);
                RepaymentInfoActivity.newInstance(mContext, mBankEntity);
            }
        });
    }

    private void initPlan(BaseViewHolder holder, MultipleItem multiple) {
        final AllPlanEntity.PlanListEntity entity = multiple.getPlanListEntity();

        Picasso.with(mContext).load(entity.getBank_logo()).into((ImageView) holder.getView(R.id.iv_bank_log));  //银行logo
        //bank
        holder.setText(R.id.tv_bank, (entity.getBank_name() + "(" + entity.getBank_card_no() + ")"))
                .setText(R.id.tv_repayment_amount, entity.getTotal_money())           //还款总额
                .setText(R.id.tv_first_consumption, entity.getRepay_money())        //首次消费
                .setText(R.id.tv_fees, entity.getFee())                         //手续费
                .setText(R.id.tv_repayment_period, ("还款周期：" + entity.getBegin_time() + " 至 " + entity.getEnd_time()))  //还款周期
                .setText(R.id.tv_creation_time, ("创建日期：" + entity.getCreate_time()));      //创建时间
        //计划详情
        holder.getView(R.id.tv_plan_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the plan number and the status description to the details screen.
                PlanDetailsActivity.newInstance(mContext, entity.getPlan_no(), entity.getDescribe());
            }
        });
        // Views are recycled, so the defaults are restored on every bind: red status text, button1
        // hidden, button2 hidden. The status branches below only override these.
        final TextView tvStatus = ((TextView) holder.getView(R.id.tv_plan_status));   //计划状态
        tvStatus.setTextColor(getColor(R.color.text_red));
        final TextView button1 = (TextView) holder.getView(R.id.btn1);
        final TextView button2 = (TextView) holder.getView(R.id.btn2);
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);

        // The description is the status text; only status "6" changes its colour, to green.
        tvStatus.setText(entity.getDescribe());

        // Status strings map to buttons as follows: "1", "9" and "10" give continue-payment plus
        // delete; "2" and "3" give pause plus terminate; "7" gives restore plus terminate; "6",
        // "8" and "11" give delete only, on button2; "4", "5" and any unlisted value leave both
        // buttons hidden.
        String planStatus = entity.getStatus();
        if (planStatus.equals("1")) {

            payment(button1, button2, entity);
        } else if (planStatus.equals("2")) {
            loading(button1, button2, entity);
        } else if (planStatus.equals("3")) {
            loading(button1, button2, entity);
        } else if (planStatus.equals("4") ||
                planStatus.equals("5")) {
            //这两种状态不设置按钮
        } else if (planStatus.equals("6")) {
            tvStatus.setTextColor(getColor(R.color.text_green));
            delete(button2, entity);
        } else if (planStatus.equals("7")) {
            restore(button1, button2, entity);
        } else if (planStatus.equals("8")) {

            delete(button2, entity);
        } else if (planStatus.equals("9")) {
            payment(button1, button2, entity);
        } else if (planStatus.equals("10")) {
            payment(button1, button2, entity);
        } else if (planStatus.equals("11")) {
            delete(button2, entity);
        }
    }


    /**
     * Pause goes on button1 and terminate on button2.
     */
    private void loading(TextView button1, TextView button2, AllPlanEntity.PlanListEntity planListEntity) {
        planStop(button1, planListEntity);
        termination(button2, planListEntity);
    }

    /**
     * Resolves a colour resource against the adapter's context.
     */
    private int getColor(int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    /**
     * Button1 opens the payment dialog and button2 gets the delete action.
     */
    private void payment(TextView button1, TextView button2, final AllPlanEntity.PlanListEntity planListEntity) {
        //继续支付
        button1.setText("继续支付");
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick runs first, so even a tap made after the activity is gone resets the
                // shared timer.
                if (isFastClick() && reference.get() != null) {
                    RefundAccountDialog.RefundAccountBean refundAccountBean = new RefundAccountDialog.RefundAccountBean();
                    refundAccountBean.setPlan_no(planListEntity.getPlan_no());
                    refundAccountBean.setRepayMoney(planListEntity.getRepay_money());
                    // Both the repay amount and the payment amount in the bean come from the
                    // plan's repay_money.
                    refundAccountBean.setPaymentMoney(planListEntity.getRepay_money());
                    String bankStr = planListEntity.getBank_name() + "(" + planListEntity.getBank_card_no() + ")";
                    refundAccountBean.setBankName(bankStr);
                    refundAccountBean.setFee(planListEntity.getFee());
                    refundAccountBean.setReservedMoney(planListEntity.getReserved_money());
                    //刷新dialog
                    RefundAccountDialog fragment = RefundAccountDialog.newInstance(refundAccountBean, 1);
                    // Shown through the live activity's support FragmentManager under a fixed tag.
                    fragment.show(reference.get().getSupportFragmentManager(), "RefundAccountDialog");
                }
            }
        });
        delete(button2, planListEntity);
    }

    /**
     * Sets up button1 as pause. After confirmation it posts a "PlanDone/planStop" event.
     */
    private void planStop(TextView button1, final AllPlanEntity.PlanListEntity planListEntity) {
        //暂停
        button1.setText("暂停");
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick() && reference.get() != null) {
                    ((BaseActivity) reference.get()).showMsgDialog("确定暂停计划？", "确定", new SheetCommonListener() {
                        @Override
                        public void onItemClick(View view) {
                            // Nothing is posted on cancel. On confirm the event carries the plan
                            // number, the action path and the current inputType.
                            PlanControlEvent planControlEvent = new PlanControlEvent(planListEntity.getPlan_no(), "PlanDone/planStop", inputType);
                            EventBus.getDefault().post(planControlEvent);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }

            }
        });
    }


    /**
     * Button1 becomes restore, posting "PlanDone/planRestart" after confirmation, and button2
     * becomes terminate.
     */
    private void restore(TextView button1, TextView button2, final AllPlanEntity.PlanListEntity planListEntity) {
        //恢复
        button1.setText("恢复");
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isFastClick() && reference.get() != null) {
                    ((BaseActivity) reference.get()).showMsgDialog("确定恢复计划？", "确定", new SheetCommonListener() {
                        @Override
                        public void onItemClick(View view) {
                            PlanControlEvent planControlEvent = new PlanControlEvent(planListEntity.getPlan_no(), "PlanDone/planRestart", inputType);
                            EventBus.getDefault().post(planControlEvent);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }

            }
        });
        termination(button2, planListEntity);
    }

    /**
     * Sets up button2 as terminate. Only a plan whose early-end status is "2" gets the confirm
     * dialog; otherwise a contact-support toast is shown.
     */
    private void termination(TextView button2, final AllPlanEntity.PlanListEntity planListEntity) {
        //终止
        button2.setText("终止");
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    // When the early-end status is "2" but the activity is gone, the else branch
                    // runs, so the contact-support toast appears.
                    if (planListEntity.getEardly_end_status().equals("2") && reference.get() != null) {
                        ((BaseActivity) reference.get()).showMsgDialog("确定终止计划？终止后不可恢复", "确定", new SheetCommonListener() {
                            @Override
                            public void onItemClick(View view) {
                                PlanControlEvent planControlEvent = new PlanControlEvent(planListEntity.getPlan_no(), "PlanDone/planEnd", inputType);
                                EventBus.getDefault().post(planControlEvent);
                                Toast.makeText(mContext, "计划已终止", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    } else {
                        Toast.makeText(mContext, "该计划当前不能提前结束,请联系客服处理!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sets up the given button as delete, which posts "Plan/deletePlan" after confirmation; every
     * status branch that uses it passes button2.
     */
    private void delete(TextView button, final AllPlanEntity.PlanListEntity planListEntity) {
        //删除
        button.setText("删除");
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick() && reference.get() != null) {
                    ((BaseActivity) reference.get()).showMsgDialog("确定删除计划？删除后不可恢复", "确定", new SheetCommonListener() {
                        @Override
                        public void onItemClick(View view) {
                            PlanControlEvent planControlEvent = new PlanControlEvent(planListEntity.getPlan_no(), "Plan/deletePlan", inputType);
                            EventBus.getDefault().post(planControlEvent);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Returns true only when at least 500 ms have passed since the previous call. Every call
     * stores its time, rejected ones included. Example: calls at 1000, 1300 and 1700 ms return
     * true, false, false. The third call is false because it is compared with 1300, not 1000.
     */
    public boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Affects events posted from any confirmation made after this call.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
}
