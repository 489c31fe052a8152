/*
 * Collects a credit card's bank, number, usage and channel, then binds the card to a payment
 * channel. On start it loads the user's certified name and ID number. It fetches the channel list
 * when the card number reaches 19 characters, when the keyboard hides, when a bank is chosen or
 * when a refresh event arrives. The fetch fills shared channel fields, which a channel picked
 * through SelectChannelEvent can later overwrite. On Next those fields decide among the second
 * form screen, a code dialog, a certification prompt or a direct bind request. EventBus
 * registration happens in initViews and is undone in onDestroy.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.activity.mine.receipt.ReceiptActivity;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.event.SetBankName;
import com.bank.klxy.entity.event.SetFromCodeEvent;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.event.CloseDialogEvent;
import com.bank.klxy.event.RefreshChannelEvent;
import com.bank.klxy.event.SelectChannelEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BankCardTextWatcher;
import com.bank.klxy.util.SoftKeyBoardListener;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.CodeDialog;
import com.bank.klxy.view.popupwindow.AddCreditCardDialog;
import com.bank.klxy.view.popupwindow.AddCreditCardUseDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加信用卡类型选择
 */

public class AddCreditCardFirstActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_bankname_value)
    TextView tvBanknameValue;//信用卡开户银行
    @BindView(R.id.rl_bankname)
    AutoRelativeLayout rlBankname;
    @BindView(R.id.et_credit_no)
    EditText etCreditNo;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.et_sfz_no)
    EditText etSfzNo;
    @BindView(R.id.rl_cjt)
    AutoRelativeLayout rlCjt;
    @BindView(R.id.rl_kft)
    AutoRelativeLayout rlKft;
    @BindView(R.id.rl_bank_use)
    AutoRelativeLayout mRLBankUse;
    @BindView(R.id.rl_bank_passage)
    AutoRelativeLayout mRLBankPassage;
    @BindView(R.id.tv_bankuse_value)
    TextView mTvBankUseValue;
    @BindView(R.id.tv_bankpassage)
    TextView mTvBankPassage;
    @BindView(R.id.tv_bankpassage_value)
    TextView mTvBankPassageValue;
    @BindView(R.id.tv_cjt)
    TextView tvCjt;
    @BindView(R.id.tv_kft)
    TextView tvKft;
    @BindView(R.id.tv_mRate_describe)
    TextView tvRateDescribe;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_cjt)
    ImageView imgCjt;
    @BindView(R.id.img_kft)
    ImageView imgKft;
    @BindView(R.id.open_style_view)
    View open_style_view;
    @BindView(R.id.ll_root)
    AutoLinearLayout ll_root;
    /**
     * Last successful getChannel response, handed whole to the channel picker dialog together with
     * its channel list.
     */
    private BindCardChannelListEntity mBindCardChannelListEntity;
    private List<BindCardChannelEntity> mChannel_list;
    private String mRate_describe;//通道费率描述
    private String mIs_recommend;//是否推荐 1-是，2-否
    private String mIs_priority;//是否优先 1-是，2-否
    /**
     * Compared only against "1", "2" and "0" below; any other value falls through to the direct
     * bind call on Next.
     */
    private String mIs_bind;//是否已经绑定(返回“2”的，是实名认证时候提供的照片还未通过验证 这种情况，还差绑定未完成，此验证码用来发送图片验证码或者图片验证)
    /**
     * Compared only with 1; together with mIs_bind "2" it routes Next to the certification prompt
     * instead of binding.
     */
    private int mIs_reg_send_code;//1-是，2-否 返回1的时候，需要调用验证码接口 进行发送短信或者图片验证(从接口获取)
    private String channel;//通道标识
    private String mChannel_name;
    private String mChannel_description;
    /**
     * Set only by getChannel, so it stays null until a channel fetch succeeds; the value "0" sends
     * Next to AddCreditCardSecondActivity instead of the bind endpoint.
     */
    private String bank_id;
    private String is_send_code = "0";//是否发送验证码：1-是，0-否，2-图片验证(即时有值 这个是几个通道没统一 暂时不具参考价值)
    private String mAudit_version;//如果版本升级了 直接判断版本号 如果是审核  隐藏多余的交易通道和注意事项
    /**
     * Defaults to 0 when the extra is absent. It picks which rows initViews shows and, being above
     * 0, lets text and keyboard events fetch channels automatically.
     */
    private int fromCode;//从哪购买进入;1-reward-购买订单，2-从还款进入
    /**
     * Forwarded to the second screen and used after a successful bind to choose where to go: "1",
     * "2" and "3" each open a screen and finish this one.
     */
    private String mScene;//1管理银行卡 2还款 3获取收款码跳转
    private String mBankName;
    /**
     * Entity from the latest SelectChannelEvent; its values are copied into the shared channel
     * fields.
     */
    private BindCardChannelEntity bindCardChannelEntity;
    /**
     * Shared by the code-entry path on Next and by showCodeDialog, so it refers to whichever
     * dialog was opened last.
     */
    CodeDialog codeDialog;
    /**
     * Both extras are read back in initIntent; a caller that omits fromCode gets 0 there.
     */
    public static void newInstance(Context context, int fromCode, String scene) {
        Intent intent = new Intent(context, AddCreditCardFirstActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_addcreditcardfirst;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initIntent() {
        mAudit_version = XKSharePrefs.getConfig().getAudit_version();
        fromCode = getIntent().getIntExtra("fromCode", 0);
        mScene = getIntent().getStringExtra("scene");
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("添加信用卡");
        setBack(true);
        // The load-state container must be attached before setLoadingState and before requestData,
        // whose callbacks switch it to success or error.
        attachLoadState(ll_root);
        setLoadingState();
        requestData();
        // fromCode 2 hides the usage row and labels the channel "取现通道". fromCode 1 hides the usage
        // row and labels it "还款通道". Any other value shows the usage row with "支付通道". With audit
        // version "2", fromCode values other than 2 hide the usage row, the channel row and
        // open_style_view instead.
        if (fromCode == 2) {
            mRLBankUse.setVisibility(View.GONE);
            mTvBankPassage.setText("取现通道");
        } else if (fromCode == 1) {//购买之后
            if ("2".equals(mAudit_version)) {
                mRLBankPassage.setVisibility(View.GONE);
                mRLBankUse.setVisibility(View.GONE);
                open_style_view.setVisibility(View.GONE);
            } else {
                mRLBankUse.setVisibility(View.GONE);
                mTvBankPassage.setText("还款通道");
            }
        } else {
            if ("2".equals(mAudit_version)) {
                mRLBankPassage.setVisibility(View.GONE);
                mRLBankUse.setVisibility(View.GONE);
                open_style_view.setVisibility(View.GONE);
            } else {
                mRLBankUse.setVisibility(View.VISIBLE);
                mTvBankPassage.setText("支付通道");
            }
        }
        if (mBankName == null) {
            // This placeholder text doubles as the "no bank chosen" marker that each click branch
            // compares against, so changing it here means changing those comparisons too.
            tvBanknameValue.setText("请选择信用卡开户银行");
        } else {
            tvBanknameValue.setTextColor(Color.parseColor("#333333"));
            tvBanknameValue.setText(mBankName);
        }
        // This activity's own afterTextChanged triggers the channel fetch, while
        // BankCardTextWatcher handles the field separately.
        etCreditNo.addTextChangedListener(this);
        BankCardTextWatcher.bind(etCreditNo);
        //用EventBus的时候，在onDestroy时解绑
        EventBus.getDefault().register(this);
        SoftKeyBoardListener.setListener(AddCreditCardFirstActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The fetch is skipped when the current channel's is_bind is "2", so the stored
                // channel awaiting certification keeps its state across keyboard toggles.
                if (fromCode > 0 && !"2".equals(mIs_bind)) {
                    getChannel(fromCode);
                }
            }
        });
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.tv_bankname_value, R.id.tv_bankuse_value, R.id.rl_bank_passage, R.id.btn_next, R.id.rl_cjt, R.id.rl_kft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This screen updates its bank label only in the SetBankName subscriber below, which
            // also refetches channels.
            case R.id.tv_bankname_value:
                Intent intent = new Intent(context, BankCardListActivity.class);
                intent.putExtra("isAddCard", false);
                intent.putExtra("inputType", 1);
                context.startActivity(intent);
                break;
            case R.id.tv_bankuse_value:
                hiddenKeyboard();
                // The three action branches run the same checks in the same order: bank first,
                // then card number, each returning early with a toast.
                if (tvBanknameValue.getText().toString().equals("请选择信用卡开户银行")) {
                    showToast("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(etCreditNo.getText().toString())) {
                    showToast("请输入信用卡号");
                    return;
                }
                // The dialog receives the usage label view and fromCode along with the two option
                // strings.
                AddCreditCardUseDialog useDialog = new AddCreditCardUseDialog(this, "智能还款", "无卡取现", mTvBankUseValue, fromCode);
                useDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_bank_passage:
                hiddenKeyboard();
                if (tvBanknameValue.getText().toString().equals("请选择信用卡开户银行")) {
                    showToast("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(etCreditNo.getText().toString())) {
                    showToast("请输入信用卡号");
                    return;
                }
                // Usage is required only for fromCode 0, matching initViews, which hides the usage
                // row for 1 and 2.
                if (fromCode == 0 && mTvBankUseValue.getText().toString().equals("请选择")) {
                    showToast("请选择怎么用");
                    return;
                }
                // Opens the picker over the channel list from the last fetch; a pick reaches this
                // screen through the SelectChannelEvent subscriber.
                AddCreditCardDialog channelDialog = new AddCreditCardDialog(this, mTvBankPassageValue, mChannel_list, fromCode, mBindCardChannelListEntity);
                channelDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_next:
                hiddenKeyboard();
                if (tvBanknameValue.getText().toString().equals("请选择信用卡开户银行")) {
                    showToast("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(etCreditNo.getText().toString())) {
                    showToast("请输入信用卡号");
                    return;
                }
                // The empty branch skips the usage check when fromCode is 0 under audit version
                // "2", where the usage row is hidden. For fromCode 1 or 2 the inner check is false
                // anyway.
                if (fromCode == 0 && "2".equals(mAudit_version)) {

                } else {
                    if (fromCode == 0 && mTvBankUseValue.getText().toString().equals("请选择")) {
                        showToast("请选择怎么用");
                        return;
                    }
                }
                // Under audit version "2" the channel row is hidden, so the placeholder check is
                // skipped.
                if (!"2".equals(mAudit_version)) {
                    if (mTvBankPassageValue.getText().toString().equals("请选择通道")) {
                        showToast("请选择通道");
                        return;
                    }
                }
                // bank_id "0": is_bind "2" with reg code 1 prompts certification. Otherwise the
                // form moves to the second screen with spaces stripped, e.g. "6222 0000 1111 2222"
                // becomes "6222000011112222".
                if ("0".equals(bank_id)) {
                    if ("2".equals(mIs_bind) && mIs_reg_send_code == 1) {
                        comfirmDialog();
                    } else {
                        AddCreditCardSecondActivity.newInstance(context, etCreditNo.getText().toString().trim().replaceAll(" ", ""), is_send_code, tvAccountName.getText().toString(),
                                channel, bank_id, tvBanknameValue.getText().toString(), fromCode, mScene);
                    }
                } else {
                    //不等于0 走接口
                    /**
                     * 这点特殊处理下 有发送短信验证吗并且mIs_bind=0才去弹出输入框， 判断有没有短信验证码是字段“is_send_code”是否等于1(这个是列表中拿到的字段)；
                     * 判断mIs_bind=0，直接添加
                     * is_send_code：是否发送验证码（1-是，0-否，2-图片验证）
                     */
                    if ("1".equals(is_send_code) && "0".equals(mIs_bind)) {
                        //弹出编辑输入验证码dialog
                        codeDialog = new CodeDialog(context, channel, bank_id, new SheetCommonListener() {
                            @Override
                            public void onItemClick(View view) {

                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        // Both callbacks are empty, so this screen does nothing further when the
                        // dialog is tapped or cancelled.
                        codeDialog.show();
                    } else {
                        // is_bind "1" means the channel is already open.
                        if ("1".equals(mIs_bind)) {
                            showToast("该通道已开通");
                        } else {
                            // Reached when is_bind is neither "1" nor the send-code "1" with
                            // is_bind "0" case. is_bind "2" with reg code 1 needs certification
                            // first; every other combination binds directly.
                            if ("2".equals(mIs_bind) && mIs_reg_send_code == 1) {
                                comfirmDialog();
                            } else {
                                //添加信用卡
                                addCreditCard(channel);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only the "立即认证" button leads on, to showCodeDialog; cancelling leaves the form as it is.
     */
    private void comfirmDialog() {
        showMsgDialog("该通道需先进行认证校验 再进行绑定开通", "立即认证", new SheetCommonListener() {
            @Override
            public void onItemClick(View view) {
                showCodeDialog();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    private void showCodeDialog() {
        // Uses the CodeDialog constructor taking the int 2 where the Next path passes bank_id.
        codeDialog = new CodeDialog(context, channel, 2, new SheetCommonListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onCancelClick() {

            }
        });
        codeDialog.show();
    }

    /**
     * 获取认证信息
     * 用户真实姓名、身份证编号在完成实名认证后无法修改，故默认自动填写，无法修改。
     */
    private void requestData() {
        // The response fills the read-only name and ID fields. The page is marked successful even
        // when the target is null, leaving those fields as they were.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        InterfaceManager.requestServer("User/certifyInfo", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CertifyInfoEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                CertifyInfoEntity target = (CertifyInfoEntity) response.getTarget();
                if (target != null) {
                    tvAccountName.setText(target.getReal_name());
                    etSfzNo.setText(target.getId_card());
                }
                setSuccessState();
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                setErrorState(errorCode,errorMsg);
            }
        });
    }

    /**
     * 获取通道列表
     * 根据输入的信息，获取通道列表（附带费率信息）；
     * 在通道列表信息中，会带有关于该通道的“说明信息”“风险提醒”等提示性信息
     */
    private void getChannel(int form) {
        // Card number spaces are stripped before sending. "from" is added only for positive
        // values, e.g. form 2 sends "2", and form 0 omits the key.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("bank_name", tvBanknameValue.getText().toString());
        params.put("bank_card_no", etCreditNo.getText().toString().trim().replaceAll(" ", ""));
        params.put("scene_type", "1");
        params.put("type", "2");
        if (form > 0) {
            params.put("from", form + "");
        }
        InterfaceManager.requestServer("BindCard/getChannel", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return BindCardChannelListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // The label is reset to its placeholder before the loop, so it shows a name only
                // when a priority channel is found.
                mBindCardChannelListEntity = (BindCardChannelListEntity) response.getTarget();
                if (mBindCardChannelListEntity != null) {
                    bank_id = mBindCardChannelListEntity.getBank_id();
                    mChannel_list = mBindCardChannelListEntity.getChannel_list();
                    mTvBankPassageValue.setText("请选择通道");
                    if (mChannel_list.size() > 0) {
                        tvRateDescribe.setVisibility(View.VISIBLE);
                        // Each pass overwrites the shared channel fields, and the loop stops at
                        // the first priority channel. The stored channel, is_bind and send-code
                        // flags therefore belong to that channel, or to the last one if none has
                        // priority. In that case the passage label shows its placeholder and a
                        // channel must be picked.
                        for (BindCardChannelEntity bindCardChannelEntity : mChannel_list) {
                            mChannel_name = bindCardChannelEntity.getChannel_name();
                            mRate_describe = bindCardChannelEntity.getRate_describe();
                            mIs_recommend = bindCardChannelEntity.getIs_recommend();//是否推荐 1-是，2-否
                            mIs_priority = bindCardChannelEntity.getIs_priority();//是否优先 1-是，2-否
                            channel = bindCardChannelEntity.getChannel();//通道标识
                            mIs_bind = bindCardChannelEntity.getIs_bind();//这里才是要判断的2是未通过验证可以用验证码、还是1可以直接进行 跳转
                            mIs_reg_send_code = bindCardChannelEntity.getIs_reg_send_code();//1-是，2-否 返回1的时候，需要调用验证码接口 进行发送短信或者图片验证(从接口获取)
                            is_send_code = bindCardChannelEntity.getIs_send_code();//是否发送验证码
                            mChannel_description = bindCardChannelEntity.getChannel_description();//提示描述
                            // Only a priority channel updates the label, its color and the rate
                            // text.
                            if ("1".equals(mIs_priority)) {
                                mTvBankPassageValue.setText(mChannel_name);
                                mTvBankPassageValue.setTextColor(Color.parseColor("#333333"));
                                tvRateDescribe.setText(mRate_describe);
                                break;
                            }
                        }
                    }

                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                // Only the label is reset here; channel, bank_id and flags from an earlier
                // successful fetch keep their values.
                dismissProgressDialog();
                showToast(errorMsg);
                mTvBankPassageValue.setText("请选择通道");
            }
        });
    }

    /**
     * 银行卡绑定信息
     *
     * @param channel 通道标识
     */
    private void addCreditCard(String channel) {
        // The progress dialog is dismissed on both success and error.
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // Binds using the channel and bank_id currently stored, whether they came from getChannel
        // or from a picked channel.
        params.put("channel", channel);
        params.put("bank_id", bank_id);
        InterfaceManager.requestServer("BindCard/addCreditCard", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast(response.getMsg());
                // The list event is posted before navigating. A scene other than "1", "2" or "3"
                // leaves this screen open after the toast.
                postEvent(new CreditCardListEvent());
                if ("1".equals(mScene)) {//BankCardsActivity
                    startActivity(new Intent(AddCreditCardFirstActivity.this, BankCardsActivity.class));
                    finish();
                } else if ("2".equals(mScene)) {
                    startActivity(new Intent(AddCreditCardFirstActivity.this, RepaymentListActitity.class));
                    finish();
                } else if ("3".equals(mScene)) {
                    startActivity(new Intent(AddCreditCardFirstActivity.this, ReceiptActivity.class));
                    finish();
                }


            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts the formatting spaces, e.g. "6222 0000 1111 2222" is 19 characters. At
        // that point focus is cleared and the keyboard is hidden.
        if (s.length() >= 19) {//因为首尾名格一个或者两个空格 清除焦点，关闭键盘
            etCreditNo.clearFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        // Every further edit at 19 or more characters fetches again, and only for fromCode above
        // 0.
        if (etCreditNo.getText().length() >= 19) {
            if (fromCode > 0) {
                getChannel(fromCode);
            }
        }
    }

    @Subscribe
    public void onEvent(SelectChannelEvent event) {
        // Copies the same channel fields as the getChannel loop, except priority, recommend and
        // description. Next then acts on the picked channel.
        bindCardChannelEntity = event.getBindCardChannelEntity();
        channel = bindCardChannelEntity.getChannel();
        is_send_code = bindCardChannelEntity.getIs_send_code();
        mIs_bind = bindCardChannelEntity.getIs_bind();
        mIs_reg_send_code = bindCardChannelEntity.getIs_reg_send_code();
        mChannel_name = bindCardChannelEntity.getChannel_name();
        mRate_describe = bindCardChannelEntity.getRate_describe();
        mTvBankPassageValue.setText(mChannel_name);
        tvRateDescribe.setText(mRate_describe);
        mTvBankPassageValue.setTextColor(Color.parseColor("#333333"));
    }

    @Subscribe
    public void onEventMainThread(SetFromCodeEvent event) {
        // Only fromCode changes; row visibility set in initViews is not redone. Later text and
        // keyboard triggers use the new value.
        fromCode = event.getFrom();
        getChannel(event.getFrom());
    }

    @Subscribe
    public void onEventMainThread(SetBankName setBankName) {
        // Setting the label removes the placeholder marker, so the bank check in the click
        // branches passes from here on.
        tvBanknameValue.setTextColor(Color.parseColor("#333333"));
        tvBanknameValue.setText(setBankName.getBankName());
        // Unlike the text and keyboard triggers, this fetch runs even when fromCode is 0, which
        // sends no "from" key.
        getChannel(fromCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews; the subscribers below stop receiving events
        // after this.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseDialogEvent event) {
        // Any CloseDialogEvent closes the whole screen, not just a dialog.
        finish();
    }

    @Subscribe
    public void onEvent(RefreshChannelEvent event) {
        // Refetches with the current fromCode, which resets the channel label and fields from the
        // new list.
        getChannel(fromCode);
    }
}
