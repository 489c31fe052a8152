/*
 * Shows the details of one credit card and gives two actions on it: a switch for repayment notices
 * and a link to the card's repayment history. newInstance puts the card and an int origin code
 * into the intent, and initIntent reads them back. initViews fills the screen from that card, so
 * the card must be stored before it runs. The notice switch sends Bank/setPush and then redraws
 * the switch from the is_notice value in the server's reply. A CreditCardListEvent received
 * through EventBus closes the screen.
 */
package com.bank.klxy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.withdraw.BankRefundActivity;
import com.bank.klxy.entity.CollectOrderEntity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.enums.FromTypeEnum;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.EditCardDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_credit_line)
    TextView tvCreditLine;
    @BindView(R.id.tv_state_date)
    TextView tvStateDate;
    @BindView(R.id.tv_repay_date)
    TextView tvRepayDate;
    @BindView(R.id.ll_root)
    AutoLinearLayout llRoot;
    @BindView(R.id.img_hint)
    ImageView imgHint;
    @BindView(R.id.rl_history)
    AutoRelativeLayout rlHistory;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.view_repayment)
    AutoLinearLayout view_repayment;
    private CreditCardEntity creditCardEntity;
    /**
     * is_notice starts at "1" and changes only when a Bank/setPush reply carries is_notice; the
     * first switch image comes from the card, not from this field. setIsopen fills mIs_repay and
     * mIs_collect from the card.
     */
    private String is_notice = "1", mIs_repay, mIs_collect;
    /**
     * Stays -1 when the intent has no "fromCode" extra.
     */
    private int from = -1;
    private RelativeLayout mRlBankRefund, mRlBankEssay;
    private TextView mTvBankRefund, mTvBankRefundIsopen, mTvBankEssay, mTvBankEssayIsopen;

    /**
     * The "fromCode" and "creditCardEntity" keys must match the ones initIntent reads, and the
     * card is read back with getSerializableExtra.
     */
    public static void newInstance(Context context, CreditCardEntity creditCardEntity, int fromCode) {
        Intent intent = new Intent(context, CreditCardInfoActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("creditCardEntity", creditCardEntity);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_creditcard_info;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        from = getIntent().getIntExtra("fromCode", -1);
        // A missing extra leaves creditCardEntity null, and initViews would then throw at its
        // first use of the card.
        creditCardEntity = (CreditCardEntity) getIntent().getSerializableExtra("creditCardEntity");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        setTitle("信用卡");
        setBack(true);
        mRlBankRefund = (RelativeLayout) findViewById(R.id.rl_bank_refund);
        mTvBankRefund = (TextView) findViewById(R.id.tv_bankrefund);
        mTvBankRefundIsopen = (TextView) findViewById(R.id.tv_bankrefund_isopen);
        mRlBankEssay = (RelativeLayout) findViewById(R.id.rl_bank_essay);
        mTvBankEssay = (TextView) findViewById(R.id.tv_bankessay);
        mTvBankEssayIsopen = (TextView) findViewById(R.id.tv_bankessay_isopen);
        // The two rows get their labels in code, one for smart repayment and one for cash without
        // a card.
        mTvBankRefund.setText("智能还款");
        mTvBankEssay.setText("无卡取现");

        mRlBankRefund.setOnClickListener(this);
        mRlBankEssay.setOnClickListener(this);

        // setIsopen writes into mTvBankRefundIsopen and mTvBankEssayIsopen, so it must run after
        // the findViewById calls above.
        setIsopen();
        setRightButton("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the same card and origin code that this screen was opened
                // with.
                EditCardDialog editCardDialog = new EditCardDialog(context, creditCardEntity);
                editCardDialog.setFrom(from);
                editCardDialog.show();
            }
        });
        Picasso.with(this).load(creditCardEntity.getBank_logo()).into(dvAvatar);
        tvBankname.setText(creditCardEntity.getBank_name());
        // bank_card_no is shown as it is, so it is expected to hold only the last digits; for
        // example, name "A" and number "1234" give "A|尾号1234".
        tvName.setText(creditCardEntity.getAccount_name() + "|尾号" + creditCardEntity.getBank_card_no());
        tvCreditLine.setText(creditCardEntity.getCredit_line());
        // The statement and repayment dates are day-of-month values; for example, "5" is shown as
        // "5日".
        tvStateDate.setText(creditCardEntity.getState_date() + "日");
        tvRepayDate.setText(creditCardEntity.getRepay_date() + "日");
        // Only the exact string "1" shows the switch as on; null or any other value shows it as
        // off.
        if ("1".equals(creditCardEntity.getIs_notice())) {
            imgHint.setBackgroundResource(R.mipmap.mine_switch_on);
        } else {
            imgHint.setBackgroundResource(R.mipmap.mine_switch_off);
        }
        // When the screen is opened from the RECEIPT origin, the repayment block is hidden.
        if (from == FromTypeEnum.RECEIPT.getCode()) {
            view_repayment.setVisibility(View.GONE);
        }

    }

    /**
     * For each flag, "1" shows "已开通" in blue and any other value, null included, shows "去开通" in
     * grey. The flags are also copied into mIs_repay and mIs_collect.
     */
    private void setIsopen() {
        mIs_repay = creditCardEntity.getIs_repay();
        mIs_collect = creditCardEntity.getIs_collect();
        if ("1".equals(mIs_repay)) {
            mTvBankRefundIsopen.setText("已开通");
            mTvBankRefundIsopen.setTextColor(Color.parseColor("#1D8FE1"));
        } else {
            mTvBankRefundIsopen.setText("去开通");
            mTvBankRefundIsopen.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if ("1".equals(mIs_collect)) {
            mTvBankEssayIsopen.setText("已开通");
            mTvBankEssayIsopen.setTextColor(Color.parseColor("#1D8FE1"));
        } else {
            mTvBankEssayIsopen.setText("去开通");
            mTvBankEssayIsopen.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    /**
     * Both rows open BankRefundActivity with the same card and differ only in the "fromCode"
     * extra, "1" or "2". That extra is a String, unlike the int fromCode this screen receives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_refund:
                Intent intent3 = new Intent(this, BankRefundActivity.class);
                intent3.putExtra("creditCardEntity", creditCardEntity);
                intent3.putExtra("fromCode", "1");
                startActivity(intent3);
                break;
            case R.id.rl_bank_essay:
                Intent intent2 = new Intent(this, BankRefundActivity.class);
                intent2.putExtra("creditCardEntity", creditCardEntity);
                intent2.putExtra("fromCode", "2");
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {


    }

    /**
     * img_hint sends the notice toggle request; rl_history opens the repayment plan screen for the
     * card's bank_id.
     */
    @OnClick({R.id.img_hint, R.id.rl_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_hint:
                editCreditCard();
                break;
            case R.id.rl_history:
                OneRepaymentPlanActivity.newInstance(context, creditCardEntity.getBank_id());
                break;
        }
    }

    /**
     * 推送还信用卡开关
     */
    private void editCreditCard() {
        ((BaseActivity) context).showProgressDialog();
        // The request sends only the token, encryptionType "2" and bank_id, with no wanted state.
        // The server therefore decides the new notice value, and its reply drives the switch
        // image.
        Map<String, String> param = new HashMap<>();
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("bank_id", creditCardEntity.getBank_id());
        InterfaceManager.requestServer("Bank/setPush", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                ((BaseActivity) context).dismissProgressDialog();
                try {
                    // response.getData() is parsed as JSON. If the reply has no is_notice, the
                    // switch keeps its current look. A parse failure is only logged, after the
                    // progress dialog has already been dismissed.
                    JSONObject jo = new JSONObject(response.getData());
                    if (jo.has("is_notice")) {
                        is_notice = jo.getString("is_notice");
                        if ("1".equals(is_notice)) {//开启
                            imgHint.setBackgroundResource(R.mipmap.mine_switch_on);
                        } else {
                            imgHint.setBackgroundResource(R.mipmap.mine_switch_off);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                ((BaseActivity) context).dismissProgressDialog();
                // The server's error message is shown as a toast, and the switch keeps its current
                // look.
                Toasts.showToast(errMsg);
            }
        });
    }

    /**
     * A null or empty id shows a toast and returns before any request or progress dialog.
     * Otherwise the method asks CollectOrder/show for that bank_id and reads the reply as a
     * CollectOrderEntity.
     */
    private void getCollectOrder(String id) {
        if (TextUtils.isEmpty(id)) {
            showToast("银行卡信息错误!");
            return;
        }
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("bank_id", id);
        InterfaceManager.requestServer("CollectOrder/show", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CollectOrderEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                CollectOrderEntity entity = (CollectOrderEntity) response.getTarget();
                if (entity != null) {
                    String cardNo = creditCardEntity.getBank_name() + "(" + creditCardEntity.getBank_card_no() + ")";
                } else {
                    // No parsed target means the server's message is shown as a toast.
                    showToast(response.getMsg());
                }

            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                dismissProgressDialog();
                Toasts.showToast(errMsg);
            }
        });
    }

    /**
     * Any CreditCardListEvent closes this screen, but only while this activity is registered on
     * the event bus.
     */
    @Subscribe
    public void onEvent(CreditCardListEvent mEvent) {
        finish();
    }

}
