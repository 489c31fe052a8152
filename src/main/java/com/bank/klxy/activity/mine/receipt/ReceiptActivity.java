/*
 * Runs a cash-withdrawal screen. The user enters an amount, picks a credit card to draw from and a
 * channel, and the activity confirms the order with the server, first fetching an SMS code when
 * the channel asks for one. The screen loads the debit card list and the credit card list. The
 * first credit card flagged as newly bound starts a channel request, whose priority entry becomes
 * the default channel. Each amount or channel change asks the server for the payout shown on
 * screen. State passes through fields: mBank_id comes from the channel reply, mBank_id_deposit
 * from the debit list, channel and mIs_collect_send_code from the default or a picked channel, and
 * order_no from the SMS reply.
 */
package com.bank.klxy.activity.mine.receipt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.service.AddCreditCardFirstActivity;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.entity.ChannelListEntity;
import com.bank.klxy.entity.ReceiptEntity;
import com.bank.klxy.entity.ReceiptPromptBean;
import com.bank.klxy.entity.SmsEntity;
import com.bank.klxy.entity.WithDrawMoney;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.entity.event.RefreshReceipActivityEvent;
import com.bank.klxy.enums.FromTypeEnum;
import com.bank.klxy.event.RefreshChannelEvent;
import com.bank.klxy.event.SelectChannelEvent;
import com.bank.klxy.event.WithReceiptCreditEvent;
import com.bank.klxy.listener.DialogOkOrCancelListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BankUtils;
import com.bank.klxy.util.SoftKeyBoardListener;
import com.bank.klxy.view.VerificationCodeDialog;
import com.bank.klxy.view.popupwindow.AddCreditCardDialog;
import com.bank.klxy.view.popupwindow.PopupWithdrawCreditCard;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Describe: 取现
 */
public class ReceiptActivity extends BaseActivity {

    /**
     * Set only by the WithReceiptCreditEvent handler when a card is picked from the popup;
     * otherwise it stays null even if a card was shown from the list request.
     */
    private WithdrawBankEntity creditBankEntity;
    /**
     * Latest channel reply, replaced on every getChannel success and handed whole to the channel
     * dialog.
     */
    private BindCardChannelListEntity mBindCardChannelListEntity;
    /**
     * Holds the channel delivered by SelectChannelEvent; the default priority channel is copied
     * into the flat fields instead.
     */
    private BindCardChannelEntity bindCardChannelEntity;

    /**
     * Amount input; each change requests a new payout and trims decimals through restrictText.
     */
    @BindView(R.id.et_receipt_money)
    EditText etMoney;
    @BindView(R.id.rl_credit_sel)
    RelativeLayout rl_credit_sel;
    @BindView(R.id.rl_credit_passage)
    RelativeLayout rlCreditPassage;
    @BindView(R.id.credit_bank_name)
    TextView credit_bank_name;
    @BindView(R.id.credit_bank_img)
    ImageView credit_bank_img;
    @BindView(R.id.add_credit_tip)
    TextView add_credit_tip;
    /**
     * Its text doubles as state: while it reads the channel placeholder, the confirm button
     * refuses to proceed.
     */
    @BindView(R.id.add_passage_tip)
    TextView addPassageTip;
    @BindView(R.id.debit_bank_img)
    ImageView debit_bank_img;
    @BindView(R.id.debit_bank_name)
    TextView debit_bank_name;

    @BindView(R.id.tv_mRate_describe)
    TextView tv_mRate_describe;
    @BindView(R.id.tv_remain_money)
    TextView tv_remain_money;
    /**
     * Anchor view for the credit card popup.
     */
    @BindView(R.id.layout_money)
    View layoutMoney;
    /**
     * Shows the payout returned by getWithdrawMoney, rendered as HTML.
     */
    @BindView(R.id.tv_dz_cash)
    TextView mTvDZCash;

    //验证码弹框
    private VerificationCodeDialog codeDialog;
    // 弹出框
    private PopupWithdrawCreditCard popupWithdraw;

    /**
     * Credit cards from the type "2" list request, replaced on each reply; null or empty makes the
     * card row open the add-card screen.
     */
    private List<WithdrawBankEntity> mList;
    /**
     * Code typed into the verification dialog; once set it is sent with every later confirm
     * request.
     */
    private String mVerify_code;
    private WithDrawMoney mWithDrawMoney;
    private List<BindCardChannelEntity> mChannel_list;
    /**
     * Amount last sent to confirm or sendSms; the success prompt reads it back.
     */
    private String amountMoney;
    private int fromCode = 2;
    private String channel;
    /**
     * Order number from a successful SMS reply; confirm includes it whenever it is non-null.
     */
    private String order_no;
    /**
     * Passed to the channel dialog; not reassigned in this class.
     */
    private int isVerify = 3;
    private String is_send_code = "0";
    private String mChannel_name;
    private String mWithdraw_money;
    private String mRate_describe;
    private String mIs_priority;
    private String mIs_bind;
    private ChannelListEntity mDataChannel;
    private String mBank_name;
    private String mMoneyStr;
    /**
     * Taken from the channel reply, not from the card list, so it changes only after getChannel
     * succeeds.
     */
    private String mBank_id;//信用卡 bank_id
    private String mBank_id_deposit;//储蓄卡 bank_id
    /**
     * Full card number sent as bank_card_no to getChannel; RefreshChannelEvent reuses the last
     * value.
     */
    private String mBank_card_full_no;
    private String mType;
    private String mChannel_description;
    /**
     * Set from the default or picked channel; "1" sends the confirm button through the
     * verification dialog.
     */
    private String mIs_collect_send_code;//是否发送验证码

    /**
     * Starts the screen with no extras; initIntent checks only that an intent exists.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, ReceiptActivity.class);
        context.startActivity(intent);
    }

    /**
     * Keeps getIntent pointing at the newest intent when an existing instance is brought back.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Handles confirm, channel and card-row taps; confirm and channel both require an amount and a
     * card before going on.
     */
    @OnClick({R.id.btn_determine, R.id.rl_credit_passage, R.id.rl_credit_sel})
    public void initClick(View view) {
        switch (view.getId()) {
            case R.id.btn_determine:
                // getMoneyText drops one trailing dot, so "12." passes as "12".
                if (TextUtils.isEmpty(getMoneyText())) {
                    showToast("请填写取现金额");
                    return;
                }
                //判断是否有添加信用卡
                else if (creditBankEntity == null && credit_bank_name.getText().toString() == null) {
                    showToast("请先选择取现信用卡");
                    return;
                }else if(addPassageTip.getText().toString().equals("请选择通道")){
                    showToast("请选择通道");
                    return;
                }
                //是否走验证码
                if ("1".equals(mIs_collect_send_code)) {
                    codeDialog = new VerificationCodeDialog(context, new DialogOkOrCancelListener() {
                        @Override
                        public void onOkClick(Object data) {
                            mVerify_code = data.toString();
                            mMoneyStr = getMoneyText();
                            // Bank id, amount and channel are read when OK is pressed, so a
                            // channel changed after the dialog opened is the one used.
                            receipt(mBank_id, getMoneyText(), channel);
                        }

                        @Override
                        public void onCancelClick(Object data) {

                        }

                        @Override
                        public void onOtherClick(Object data) {
                            mMoneyStr = getMoneyText();
                            // The amount is re-read at press time; sendSms does its own empty
                            // checks for card, amount and channel.
                            sendSms(mBank_id, getMoneyText(), channel);
                        }
                    });
                    codeDialog.show();
                } else {
                    // Confirms directly; order_no and mVerify_code are still added if earlier
                    // steps set them.
                    receipt(mBank_id, getMoneyText(), channel);
                }
                break;
            case R.id.rl_credit_passage:
                if (TextUtils.isEmpty(getMoneyText())) {
                    showToast("请填写取现金额");
                    return;
                }else if (creditBankEntity == null && credit_bank_name.getText().toString() == null){
                    showToast("请先选择取现信用卡");
                    return;
                }
                // The dialog receives the label view along with the current channel list and the
                // last channel reply.
                AddCreditCardDialog dialog = new AddCreditCardDialog(
                        this, addPassageTip, mChannel_list, isVerify, mBindCardChannelListEntity);
                dialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_credit_sel:
                // With at least one credit card a picker popup opens; otherwise the add-card flow
                // starts with the receipt source code.
                if (mList != null && mList.size() > 0) {
                    showPopupWind(mList);
                } else {
                    AddCreditCardFirstActivity.newInstance(context, FromTypeEnum.RECEIPT.getCode(), "3");
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        // Reloads both card lists each time the screen becomes visible, so cards added on another
        // screen show up on return.
        super.onStart();
        debitBankCardSelectList();
        creditBankCardSelectList();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_receipt;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initIntent() {
        // Both lists are also requested here, so a first launch can issue each request twice
        // together with onStart.
        debitBankCardSelectList();
        creditBankCardSelectList();
        // Registration is required for the @Subscribe handlers below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("取现");
        // Allows digits and a decimal point only, with no sign.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.setFocusable(true);
        etMoney.setFocusableInTouchMode(true);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends a payout request with the current raw amount and channel;
                // before a channel is known, channel is null.
                getCollectOrder(channel);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // restrictText sets textChange before its own setText, so the nested callback
                // skips trimming and then clears the flag; the outer call clears it again.
                if (!textChange) {
                    restrictText();
                }
                textChange = false;
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard re-requests the payout for the final amount.
                getCollectOrder(channel);
            }
        });

        // Shows a zero payout until the first getWithdrawMoney reply replaces it.
        String text1 = String.format("到账金额:<font color='#ff4e00'  >0.00</font>元");
        mTvDZCash.setText(Html.fromHtml(text1));

    }

    @Override
    public void setupData() {
    }

    @Override
    public void initEvents() {
    }

    /**
     * 取现
     */
    private void receipt(String bank_id, String amount, String mChannel) {
        // Stored so the success prompt can show the amount that was actually submitted.
        this.amountMoney = amount;
        hiddenKeyboard();
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("bank_id", bank_id);
        params.put("amount", amountMoney);
        params.put("channel", mChannel);
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("bank_to_id", mBank_id_deposit);
        params.put("encryptionType", "2");
        // order_no exists only after a successful SMS request, and mVerify_code only after the
        // dialog's OK button.
        if (order_no != null) {
            params.put("order_no", order_no);
        }
        if (mVerify_code != null) {
            params.put("verify_code", mVerify_code);
        }
        params.put("token", UserSessionHolder.getHolder().getSession());
        // Confirms the withdrawal; the reply is parsed as ReceiptEntity.
        InterfaceManager.requestServer("CollectOrder/confirm",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return ReceiptEntity.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        ReceiptEntity receiptEntity = (ReceiptEntity) baseResponse.getTarget();
                        // Success requires result_status "1": the collect result is shown, the
                        // dialog is closed, the prompt screen opens with amount and status, and
                        // this screen finishes.
                        if (receiptEntity != null && receiptEntity.getResult_status().equals("1")) {
                            showToast(receiptEntity.getCollect_result());
                            ReceiptPromptBean promptBean = new ReceiptPromptBean();
                            promptBean.setAmountCredit(amountMoney);
                            promptBean.setRepaymentStatus(receiptEntity.getCollect_result());
                            if (codeDialog != null){
                                codeDialog.dismiss();
                            }
                            ReceiptPromptActivity.newInstance(ReceiptActivity.this, promptBean);
                            finish();
                        } else {
                            // On any other status the server message is shown and the dialog stays
                            // open, so the code can be entered again.
                            showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        // Network or server errors only close the progress dialog and show the
                        // message.
                        dismissProgressDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * @Describe: 获取借记卡 列表
     */

    private void debitBankCardSelectList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // Type "1" asks the shared list endpoint for debit cards; the credit request uses "2".
        params.put("type", "1");
        InterfaceManager.requestServer("CollectOrder/bankCardSelectList",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return WithdrawBankEntity.class;
                    }
                }, 1, true, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        List<WithdrawBankEntity> list = (List<WithdrawBankEntity>) baseResponse.getTarget();
                        // The visible debit card is always list.get(0), and its id is
                        // mBank_id_deposit, sent as bank_to_id.
                        if (list != null && list.size() > 0) {
                            WithdrawBankEntity entity = list.get(0);
                            mBank_id_deposit = entity.getBank_id();
                            Drawable drawable = BankUtils.bankNameToLog(ReceiptActivity.this, entity.getBank_name());
                            debit_bank_img.setVisibility(View.VISIBLE);
                            debit_bank_name.setVisibility(View.VISIBLE);
                            debit_bank_img.setImageDrawable(drawable);
                            debit_bank_name.setText(entity.getBank_name() + "(" + entity.getBank_card_no() + ")");
                        }

                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * 获取短信
     */
    private void sendSms(String bank_id, String amount, String mChannel) {
        // Checks card, amount and channel in that order; the first empty one shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(bank_id)) {
            showToast("银行卡信息获取失败!");
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入收款金额!");
            return;
        }
        if (TextUtils.isEmpty(mChannel)) {
            showToast("请选择支付通道!");
            return;
        }
        this.amountMoney = amount;

        // The progress text tells the user a code is being fetched.
        showProgressDialog("正在获取验证码……");
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("bank_id", bank_id);
        params.put("amount", amountMoney);
        params.put("channel", mChannel);
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("bank_to_id", mBank_id_deposit);
        // Requests the SMS code with the same card, amount, channel and target card fields that
        // confirm uses.
        InterfaceManager.requestServer("CollectOrder/sendSms",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return SmsEntity.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        hiddenKeyboard();
                        SmsEntity smsEntity = (SmsEntity) baseResponse.getTarget();
                        // A reply counts as success only when it carries an order number, which is
                        // kept for the later confirm.
                        if (smsEntity != null && smsEntity.getOrder_no() != null) {
                            order_no = smsEntity.getOrder_no();
                            showToast("获取验证码成功");
                            if (codeDialog != null) {
                                // The countdown runs only when the SMS came from the verification
                                // dialog.
                                codeDialog.startCountDown();
                            }
                        } else {
                            // When no order number comes back the server message is shown and
                            // order_no keeps any earlier value.
                            showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        dismissProgressDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * @Describe: 获取 信用卡
     */
    private void creditBankCardSelectList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // Type "2" selects credit cards from the same endpoint as the debit list.
        params.put("type", "2");
        InterfaceManager.requestServer("CollectOrder/bankCardSelectList",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return WithdrawBankEntity.class;
                    }
                }, 1, true, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        // The list is replaced on every reply, even by null, which makes the card
                        // row open the add-card flow.
                        mList = (List<WithdrawBankEntity>) baseResponse.getTarget();
                        if (mList != null && mList.size() > 0) {
                            // mBank_name and mBank_card_full_no are overwritten for each entry; if
                            // none has is_new_bind 1 they keep the last entry's values, no channel
                            // request is made and the card views are left as they were.
                            for (WithdrawBankEntity entity : mList) {
                                //判断是否绑卡

                                int is_new_bind = entity.getIs_new_bind();
                                mBank_name = entity.getBank_name();
                                String mBank_card_no = entity.getBank_card_no();
                                String mBank_logo = entity.getBank_logo();
                                mBank_card_full_no = entity.getBank_card_full_no();
                                if (is_new_bind == 1) {
                                    add_credit_tip.setVisibility(View.GONE);
                                    credit_bank_img.setVisibility(View.VISIBLE);
                                    credit_bank_name.setVisibility(View.VISIBLE);
                                    // This path loads the logo from the URL in the list reply; the
                                    // popup-pick path uses a local drawable chosen by bank name.
                                    Picasso.with(context).load(mBank_logo).into(credit_bank_img);
                                    credit_bank_name.setText(mBank_name+"(" + mBank_card_no + ")");
                                    // Only the first newly bound card is shown and used to load
                                    // channels, after which the loop stops.
                                    getChannel(mBank_card_full_no, mBank_name);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        showToast(message);
                    }
                });
    }

    /**
     * @Describe: 获取 通道列表
     */
    private void getChannel(String mBank_card_full_no, String mBank_name) {
        // Until a reply picks a channel, confirming stops at this placeholder.
        addPassageTip.setText("请选择通道");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // The bank name and full card number identify the card; the other values are fixed
        // strings.
        params.put("bank_name", mBank_name);
        params.put("bank_card_no", mBank_card_full_no);
        params.put("scene_type", "2");
        params.put("type", "2");
        params.put("from", "2");
        InterfaceManager.requestServer("BindCard/getChannel",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return BindCardChannelListEntity.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        // A null reply changes nothing except the placeholder label already set.
                        mBindCardChannelListEntity = (BindCardChannelListEntity) baseResponse.getTarget();
                        if (mBindCardChannelListEntity != null) {
                            tv_mRate_describe.setVisibility(View.VISIBLE);
                            mChannel_list = mBindCardChannelListEntity.getChannel_list();
                            // Bank id from this reply becomes the bank_id of both the SMS and
                            // confirm requests.
                            mBank_id = mBindCardChannelListEntity.getBank_id();
                            if (mChannel_list.size() > 0) {
                                // Every field below is overwritten on each pass, and the loop
                                // stops at the first entry with is_priority "1". If none has it,
                                // the fields hold the last entry's values while the channel label
                                // shows its placeholder, so a channel must be picked.
                                for (BindCardChannelEntity bindCardChannelEntity : mChannel_list) {
                                    mChannel_name = bindCardChannelEntity.getChannel_name();
                                    mRate_describe = bindCardChannelEntity.getRate_describe();
                                    mIs_priority = bindCardChannelEntity.getIs_priority();
                                    mChannel_description = bindCardChannelEntity.getChannel_description();
                                    channel = bindCardChannelEntity.getChannel();
                                    is_send_code = bindCardChannelEntity.getIs_send_code();
                                    mIs_collect_send_code = bindCardChannelEntity.getIs_collect_send_code();
                                    if ("1".equals(mIs_priority)) {
                                        addPassageTip.setText(mChannel_name);
                                        addPassageTip.setTextColor(Color.parseColor("#333333"));
                                        tv_mRate_describe.setText(mRate_describe);
                                        // Refreshes the payout for the default channel as soon as
                                        // it is chosen.
                                        getCollectOrder(channel);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        // On failure the label keeps its placeholder, so confirm stays blocked
                        // until a channel is picked.
                        showToast(message);
                    }
                });
    }

    /**
     * @Describe: 取现 到账金额
     */
    private void getCollectOrder(String channel) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("channel", channel);
        // Sends the trimmed raw text, which may end in "." or be empty, not the cleaned value from
        // getMoneyText.
        params.put("amount", etMoney.getText().toString().trim());
        InterfaceManager.requestServer("CollectOrder/getWithdrawMoney",
                params, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return WithDrawMoney.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        // A null target leaves the payout label unchanged.
                        mWithDrawMoney = (WithDrawMoney) baseResponse.getTarget();
                        if (mWithDrawMoney != null) {
                            mWithdraw_money = mWithDrawMoney.getWithdraw_money();
                            // The returned amount is inserted into the HTML as is.
                            String text = String.format("到账金额:<font color='#FF4E00'>" + mWithdraw_money + "</font>元");
                            mTvDZCash.setText(Html.fromHtml(text));
                        }
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                    }
                });
    }

    private void showPopupWind(List<WithdrawBankEntity> list) {
        // A new popup is built on each tap and kept so the card-pick handler can dismiss it.
        popupWithdraw = new PopupWithdrawCreditCard(this, list);
        popupWithdraw.showAtLocation(layoutMoney, Gravity.NO_GRAVITY, 0, 0);
    }

    @Subscribe
    public void onEvent(WithReceiptCreditEvent event) {
        if (popupWithdraw != null) {
            popupWithdraw.dismiss();
        }
        creditBankEntity = event.getEntity();
        // These two fields feed getChannel now and any later RefreshChannelEvent.
        mBank_card_full_no = creditBankEntity.getBank_card_full_no();
        mBank_name = creditBankEntity.getBank_name();
        Drawable drawable = BankUtils.bankNameToLog(this, creditBankEntity.getBank_name());
        add_credit_tip.setVisibility(View.GONE);
        credit_bank_img.setVisibility(View.VISIBLE);
        credit_bank_name.setVisibility(View.VISIBLE);
        credit_bank_img.setImageDrawable(drawable);
        credit_bank_name.setText(creditBankEntity.getBank_name() + "(" + creditBankEntity.getBank_card_no() + ")");
        getChannel(mBank_card_full_no, mBank_name);
    }

    /**
     * Suppression flag shared by the text watcher and restrictText to break the setText loop.
     */
    private boolean textChange;

    /**
     * Trims the fractional part of the amount and turns a lone "." into "0.". Example: "12.345"
     * gives index 2 and last index 5; 5 - 2 = 3 > 2, so the text becomes "12.34". Everything past
     * the second decimal digit is dropped.
     */
    private void restrictText() {
        String mMoney = etMoney.getText().toString();
        if (TextUtils.isEmpty(mMoney)) {
            return;
        }
        if (mMoney.contains(".")) {
            final int index = mMoney.indexOf(".");
            // length holds the last index, so length - index counts the digits after the dot.
            final int length = mMoney.length() - 1;
            if (length - index > 2) {
                mMoney = mMoney.substring(0, index + 3);
                textChange = true;
                etMoney.setText(mMoney);
                etMoney.setSelection(mMoney.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the dot at index 2.
        if (mMoney.toString().trim().substring(0).equals(".")) {

            mMoney = "0" + mMoney;

            etMoney.setText(mMoney);

            etMoney.setSelection(2);

        }
    }

    /**
     * Returns the text with one trailing dot removed, for example "12." gives "12" and "" stays
     * ""; this value is what confirm and sendSms submit.
     */
    public String getMoneyText() {
        String s = etMoney.getText().toString();
        if (s.endsWith(".")) {
            return s.substring(0, s.length() - 1);
        } else {
            return s;
        }
    }

    /**
     * 选择的通道
     */
    @Subscribe
    public void onEvent(SelectChannelEvent event) {
        // Copies the picked channel into the same fields the default channel uses and updates the
        // label and rate text.
        bindCardChannelEntity = event.getBindCardChannelEntity();
        channel = bindCardChannelEntity.getChannel();
        is_send_code = bindCardChannelEntity.getIs_send_code();
        mIs_bind = bindCardChannelEntity.getIs_bind();
        mChannel_name = bindCardChannelEntity.getChannel_name();
        mRate_describe = bindCardChannelEntity.getRate_describe();
        tv_mRate_describe.setText(mRate_describe);
        addPassageTip.setText(mChannel_name);
        addPassageTip.setTextColor(Color.parseColor("#333333"));
        // The payout refresh uses the newly picked channel.
        getCollectOrder(channel);
        // Set after the payout request starts but before any later click, so the confirm button
        // always sees the picked channel's code flag.
        mIs_collect_send_code = bindCardChannelEntity.getIs_collect_send_code();
    }

    @Subscribe
    public void onEvent(RefreshChannelEvent event) {
        getChannel(mBank_card_full_no, mBank_name);
    }

    @Subscribe
    public void onEventMainThread(RefreshReceipActivityEvent event) {
        creditBankCardSelectList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initIntent so no events reach the destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
