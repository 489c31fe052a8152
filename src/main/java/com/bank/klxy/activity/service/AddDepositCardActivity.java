/*
 * A screen for adding a debit card. On open it loads the user's certified name and ID into the
 * form behind a loading state. Once the card number has at least 16 characters and a bank name is
 * set, getChannel asks the server for bank_id, channel and is_send_code, keeping only the first
 * channel entry. Tapping confirm validates the form, then either submits at once when is_send_code
 * is "0" or first collects a verification code through a dialog. On success it posts
 * DepositCardListEvent and closes. The submission reads the channel, bank and region state that
 * earlier callbacks stored in fields.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.CityPickerRegionId;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.bean.BankCardDataBean;
import com.bank.klxy.bean.DebitCardBean;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.entity.event.SetBankName;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.event.DepositCardListEvent;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.SoftHideKeyBoardUtil;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.view.DebitCardCodeDialog;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddDepositCardActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    AutoLinearLayout ll_root;

    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    @BindView(R.id.et_credit_no)
    EditText etCreditNo;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_bankname_value)
    TextView tvBanknameValue;
    @BindView(R.id.rl_bankname)
    AutoRelativeLayout rlBankname;
    @BindView(R.id.et_breach_bank)
    EditText etBreachBank;
    @BindView(R.id.btn_location)
    LinearLayout btnLocation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.et_sfz_no)
    EditText etSfzNo;

    private String mBank_name;
    private String location = "";
    private DebitCardBean cardBean;
    private DebitCardCodeDialog cardCodeDialog;
    /**
     * -1 means no source code was passed. Only positive values are forwarded to the server as
     * "from".
     */
    private int from = -1;
    /**
     * channel, bank_id and is_send_code stay null until a getChannel reply arrives, and are
     * overwritten by each later reply.
     */
    private String channel;
    private String bank_id;
    private String is_send_code;
    private BankCardDataBean bankCardData;
    /**
     * The region ids start as empty strings, so the submit map always gets a value. The form check
     * relies on tvCity's text, not on these ids.
     */
    private String province_id="";
    private String city_id="";
    private String area_id="";

    /**
     * The caller's code travels as the "fromCode" extra, which initIntent reads back with -1 as
     * the default when the extra is absent.
     */
    public static void newInstance(Context context, int from) {
        Intent intent = new Intent(context, AddDepositCardActivity.class);
        intent.putExtra("fromCode", from);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        from = getIntent().getIntExtra("fromCode", -1);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_add_depositcard;
    }

    @Override
    public void initViews() {
        setTitle("添加储蓄卡");
        setBack(true);
        // The load-state view must be attached before setLoadingState; the callbacks in
        // requestData then switch it to success or error.
        attachLoadState(ll_root);
        setLoadingState();
        requestData();
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void initEvents() {
        //银行卡号输入监听（卡号位数 >= 16 且 tvBanknameValue 非空时获取通道）
        etCreditNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入长度>=16
                if (s.length() >= 16
                        && !TextUtils.isEmpty(tvBanknameValue.getText().toString())) {
                        getChannel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupData() {

    }

    @OnClick({R.id.tv_bankname_value, R.id.btn_location, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bankname_value:
                // The result comes back through the static callback registered just below, not
                // through an activity result.
                Intent intent = new Intent(context, BankCardListActivity.class);
                intent.putExtra("isAddCard", false);
                intent.putExtra("inputType",2);
                context.startActivity(intent);
                BankCardListActivity.OnImageDataListInetface(new BankCardListActivity.BankCardList() {
                    @Override
                    public void onImageData(BankCardDataBean bankCardDataBeans) {
                        // Picking a bank does not change the card number, so the text watcher
                        // never fires for it. The length check is repeated here to fetch the
                        // channel.
                        bankCardData = bankCardDataBeans;
                        tvBanknameValue.setText(bankCardData.getBankName());
                        tvBanknameValue.setTextColor(getResources().getColor(R.color.commonText));
                        if (etCreditNo.getText().toString().length() >= 16) {
                            getChannel();
                        }
                    }
                });
                break;
            case R.id.btn_location:
                // The keyboard is hidden first so that it does not cover the picker shown at the
                // bottom.
                hiddenKeyboard();
                CityPickerRegionId cityPickerRegionId = new CityPickerRegionId(this);
                cityPickerRegionId.setOnCityPickListener(new CityPickerRegionId.OnCityPickListener() {
                    @Override
                    public void onCityPicked(CityPickerRegionId.AreaRegion province, CityPickerRegionId.AreaRegion city, CityPickerRegionId.AreaRegion county) {
                        // The numeric region ids are turned into strings by concatenation, because
                        // the request map holds only strings.
                        province_id = province.getRegionId() + "";
                        city_id = city.getRegionId() + "";
                        area_id = county.getRegionId() + "";
                        // location and tvCity get the same three names joined with no separator;
                        // tvCity's text is what showCodeDialog checks.
                        location = province.getRegionName() + city.getRegionName() + county.getRegionName();
                        tvCity.setText(province.getRegionName() + city.getRegionName() + county.getRegionName());
                    }
                });
                cityPickerRegionId.showAtBottom();
                break;
            case R.id.btn_sure:
                showCodeDialog();
                break;
        }
    }

    /**
     * A second way to set the bank name, by event. With no threadMode given, EventBus delivers on
     * the posting thread, so the view updates here rely on the event being posted from the main
     * thread.
     */
    @Subscribe
    public void onEventMainThread(SetBankName event) {
        tvBanknameValue.setText(event.getBankName());
        if (etCreditNo.getText().toString().length() >= 16) {
            getChannel();
        }
    }

    /**
     * 请求用户信息
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        // Every request in this class sends the session token together with encryptionType "2".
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
                CertifyInfoEntity result = (CertifyInfoEntity) response.getTarget();
                // A null result still moves the screen to the success state, leaving the name and
                // ID fields empty.
                if (result != null) {
                    tvAccountName.setText(result.getReal_name());
                    etSfzNo.setText(result.getId_card());
                }
                setSuccessState();
            }

            @Override
            public void onHttpError(String code, String msg) {
                setErrorState(code, msg);
            }
        });
    }


    /**
     * 获取绑卡通道（Channel）及is_send_code
     * 若is_send_code=0  直接走add接口，否则弹框输入验证码确定后，接着走add接口
     */
    private void getChannel() {
        // The progress dialog opened here is closed in both the success and the error callback.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("bank_name", tvBanknameValue.getText().toString());
        params.put("bank_card_no", etCreditNo.getText().toString());
        // The default of -1, and any value that is not positive, leaves the "from" key out
        // entirely.
        if (from > 0) {
            params.put("from", String.valueOf(from));
        }

        InterfaceManager.requestServer("BindCard/getChannel", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return BindCardChannelListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                BindCardChannelListEntity result = (BindCardChannelListEntity) response.getTarget();
                if (result != null) {
                    // bank_id is stored before the empty-list check. An empty list therefore
                    // updates bank_id but keeps channel and is_send_code from an earlier reply.
                    bank_id = result.getBank_id();
                    if(result.getChannel_list().size()==0){
                        return;
                    }
                    // The loop exits after its first pass, so only the first channel in the list
                    // is used.
                    for (BindCardChannelEntity entity : result.getChannel_list()) {
                            channel = entity.getChannel();
                            is_send_code = entity.getIs_send_code();
                        break;
                    }
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }
        });
    }

    private void showCodeDialog(){
        // The checks run in this order, and only the first failing one shows its toast.
        if (TextUtils.isEmpty(etCreditNo.getText().toString())) {
            showToast("请输入储蓄卡号");
            return;
        }
        if (TextUtils.isEmpty(tvBanknameValue.getText().toString())) {
            showToast("请选择发卡银行");
            return;
        }
        if (TextUtils.isEmpty(etBreachBank.getText().toString())) {
            showToast("请输入支行名称");
            return;
        }
        if (TextUtils.isEmpty(tvCity.getText().toString())) {
            showToast("请选择银行卡所在地区");
            return;
        }
        if (TextUtils.isEmpty(etBindMobile.getText().toString())) {
            showToast("请输入银行预留手机号");
            return;
        }
        // The format check comes after the emptiness check, so an empty number shows the "enter
        // number" toast rather than the format one.
        if(!StringUtils.isMobileNumber(etBindMobile.getText().toString())){
            showToast("您的手机号码格式不正确");
            return;
        }

        // The bean takes channel and bank_id as they stand now. If no getChannel reply has
        // arrived, both are null.
        DebitCardBean bean = new DebitCardBean(channel,bank_id,tvAccountName.getText().toString(),
                etCreditNo.getText().toString(),etBindMobile.getText().toString(),tvBanknameValue.getText().toString(),province_id,city_id,area_id,etBreachBank.getText().toString());
        // "0".equals is null-safe: a null is_send_code, meaning no channel reply yet, takes the
        // dialog path.
        if("0".equals(is_send_code)){
            cardBean = bean;
            addDebitCard();
        }else {
            cardCodeDialog = DebitCardCodeDialog.newInstance(true, new BaseDialogFragment.OnDialogListener<DebitCardBean>() {
                @Override
                public void onItemClick(DebitCardBean filledCard) {
                    // The dialog returns its own filled bean, which replaces the one built above
                    // and supplies the code, order number and channel for the submission.
                    cardBean = filledCard;
                    // An empty code returns without submitting; nothing in this class resets the
                    // dialog state.
                    if(TextUtils.isEmpty(cardBean.getCodeStr())){
                        showToast("请输入验证码!");
                        return;
                    }
                    //验证码确定
                    addDebitCard();
                }

                @Override
                public void onCancelClick() {

                }
            });
            // The bean is handed over before show so the dialog has the card data when it appears.
            cardCodeDialog.setBean(bean);
            cardCodeDialog.show(getSupportFragmentManager(),"cardCodeDialog");
        }
    }

    /**
     * 添加储蓄卡
     */
    private void addDebitCard() {
        hiddenKeyboard();
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // The card fields are read again from the form, not from cardBean. Edits made after the
        // dialog opened are therefore what gets sent.
        params.put("bank_card_no", etCreditNo.getText().toString());
        params.put("bind_mobile", etBindMobile.getText().toString());
        params.put("bank_name", tvBanknameValue.getText().toString());
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("subbranch", etBreachBank.getText().toString());
        // verify_code and order_no are added whenever is_send_code is not "0".
        if(!"0".equals(is_send_code)){
            //额外加入验证码字段
            params.put("verify_code",cardBean.getCodeStr());
            params.put("order_no",cardBean.getOrder_no());
        }
        if (from > 0) {
            params.put("from", String.valueOf(from));
        }
        // On the direct path cardBean is the bean built in showCodeDialog. Its channel is the one
        // stored when the confirm button was pressed.
        if(cardBean!=null){
            params.put("channel",cardBean.getChannel());
        }

        InterfaceManager.requestServer("BindCard/addDebitCard", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("添加成功");
                //通知储蓄卡列表刷新
                postEvent(new DepositCardListEvent());
                finish();
            }

            @Override
            public void onHttpError(String code, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }
        });
    }
}
