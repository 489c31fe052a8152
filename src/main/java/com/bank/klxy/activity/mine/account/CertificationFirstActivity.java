/*
 * Collects the name, ID number, bank card, issuing bank, branch, region and bank mobile for
 * real-name certification and posts them to "User/certify". The bank name is filled in when a
 * SetBankName event arrives on the EventBus. The region comes from a CityPickerRegionId callback
 * that stores three region ids. submit() validates the fields in order, builds a CertifyInfoEntity
 * and sends it. Error "10001" opens a CertificationCodeDialog: its confirm path resends the form
 * plus a verify code to "User/regConfirm", and its cancel path opens CertificationSecondActivity
 * with the same entity. On success either request sets the cached user's certify_status to "1",
 * posts LoginOutSuccessEvent and finishes.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.bank.klxy.entity.event.SetBankName;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.SoftHideKeyBoardUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.ValidateRegularUtils;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.bank.klxy.view.dialog.CertificationCodeDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑卡认证1
 */
public class CertificationFirstActivity extends BaseActivity {

    @BindView(R.id.layout_root)
    AutoRelativeLayout layoutView;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_bank_card_no)
    EditText etBankCardNo;
    private TextView etBankName;
    @BindView(R.id.btn_bank_name)
    LinearLayout btnBankName;
    @BindView(R.id.et_subbranch)
    EditText etSubbranch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.btn_location)
    LinearLayout btnLocation;
    @BindView(R.id.et_bank_mobile)
    EditText etBankMobile;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Region ids are kept as strings because they go straight into the request map. They are set
     * by the city picker or copied from userInfoEntity in setupData, and otherwise stay empty.
     */
    private String province_id = "";
    private String city_id = "";
    private String area_id = "";
    private String location = "";
    private String branch_no = "";
    private String bank_code = "";
    private String bank_abbr = "";
    /**
     * Kept from showCodeDialog; nothing else in this class reads it.
     */
    private CertificationCodeDialog cardCodeDialog;

    private UserInfoEntity userInfoEntity;
    /**
     * Holds the entity last built by submit() or returned by the code dialog. sendRegConfirm reads
     * every field from it, and the dialog's cancel path passes it on to the second step.
     */
    private CertifyInfoEntity mCertifyInfoEntity;

    /**
     * Opens the form empty: userInfoEntity stays null, so setupData prefills nothing.
     */
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, CertificationFirstActivity.class));
    }

    /**
     * Passes the user as a Serializable extra under "userInfoEntity" so setupData can prefill
     * every field.
     */
    public static void newInstance(Context context, UserInfoEntity userInfoEntity) {
        Intent intent = new Intent(context, CertificationFirstActivity.class);
        intent.putExtra("userInfoEntity", userInfoEntity);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        // Null when started through the one-argument newInstance.
        userInfoEntity = (UserInfoEntity) getIntent().getSerializableExtra("userInfoEntity");
    }

    @Override
    public void initViews() {
        setTitle("实名认证");
        setBack(true);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Looked up by id rather than bound, so this view is usable only after this line.
        etBankName = (TextView) findViewById(R.id.et_bank_name);
        // Registers here so onEventMainThread receives SetBankName events; onDestroy unregisters
        // to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();
                CityPickerRegionId picker = new CityPickerRegionId(CertificationFirstActivity.this);
                picker.setOnCityPickListener(new CityPickerRegionId.OnCityPickListener() {
                    @Override
                    public void onCityPicked(CityPickerRegionId.AreaRegion province, CityPickerRegionId.AreaRegion city, CityPickerRegionId.AreaRegion town) {
                        // Ids are turned into strings by concatenation, for example a region id of
                        // 3 becomes "3". Only tvCity's non-empty text is checked in submit, not
                        // these ids.
                        CertificationFirstActivity.this.province_id = "" + province.getRegionId();
                        CertificationFirstActivity.this.city_id = "" + city.getRegionId();
                        CertificationFirstActivity.this.area_id = "" + town.getRegionId();
                        location = province.getRegionName() + city.getRegionName() + town.getRegionName();
                        tvCity.setText(province.getRegionName() + city.getRegionName() + town.getRegionName());
                    }
                });
                picker.showAtBottom();
            }
        });

        btnBankName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is requested from BankCardListActivity; etBankName changes only
                // through onEventMainThread.
                Intent intent = new Intent(context, BankCardListActivity.class);
                intent.putExtra("isAddCard", false);
                intent.putExtra("inputType", 0);
                context.startActivity(intent);
            }
        });
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread, whatever the method name says.
     * The event's bank name replaces whatever the field showed.
     */
    @Subscribe
    public void onEventMainThread(SetBankName event) {
        etBankName.setText(event.getBankName());
    }

    @Override
    public void setupData() {

        // Prefills the form, region ids included, so a resubmit without reopening the picker keeps
        // the saved region.
        if (userInfoEntity != null) {
            etAccountName.setText(userInfoEntity.getReal_name());
            etIdcard.setText(userInfoEntity.getId_card());
            etBankCardNo.setText(userInfoEntity.getBank_card_no());
            etBankName.setText(userInfoEntity.getBank_name());
            etSubbranch.setText(userInfoEntity.getSubbranch());
            // tvCity shows only the region name; the ids that are sent come from the three fields
            // set below.
            tvCity.setText(userInfoEntity.getArea_name());//账号地址.
            etBankMobile.setText(userInfoEntity.getBind_mobile());
            province_id = userInfoEntity.getProvince_id();
            city_id = userInfoEntity.getCity_id();
            area_id = userInfoEntity.getArea_id();
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submit();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Every value is trimmed, so
     * input that is all spaces counts as empty.
     */
    private void submit() {
        if (etAccountName.getText().toString().trim().length() == 0) {
            Utils.longToast("请输入真实姓名");
            return;
        }

        String id_card_no = etIdcard.getText().toString().trim();
        // Only the length is checked: any 18-character trimmed value passes, while 17 or 19
        // characters fail.
        if (TextUtils.isEmpty(id_card_no) || id_card_no.length() != 18) {
            Utils.longToast("身份证输入有误");
            return;
        }

        // Card-number and mobile formats are left to ValidateRegularUtils.
        if (!ValidateRegularUtils.isBankNO(etBankCardNo.getText().toString().trim())) {
            Utils.longToast("银行卡号输入有误");
            return;
        }

        if (etBankName.getText().toString().trim().length() == 0) {
            Utils.longToast("请选择发卡银行");
            return;
        }
        if (etSubbranch.getText().toString().trim().length() == 0) {
            Utils.longToast("支行名称输入有误");
            return;
        }
        if (!ValidateRegularUtils.isMobile(etBankMobile.getText().toString().trim())) {
            Utils.longToast("手机号输入有误");
            return;
        }
        // TextView.length() is the length of the displayed text, so a prefilled area_name passes
        // even if the picker was never opened.
        if (tvCity.length() == 0) {
            Utils.longToast("请选择银行卡所在地区");
            return;
        }

        // Argument order is name, ID card, mobile, the three region ids, bank name, card number,
        // subbranch, which is not the order of the form.
        mCertifyInfoEntity = new CertifyInfoEntity(etAccountName.getText().toString().trim(),
                etIdcard.getText().toString().trim(), etBankMobile.getText().toString().trim(), province_id, city_id, area_id,
                etBankName.getText().toString().trim(), etBankCardNo.getText().toString().trim(), etSubbranch.getText().toString().trim());

        submit(mCertifyInfoEntity);

    }

    /**
     * 提交
     */
    private void submit(CertifyInfoEntity certifyInfoEntity) {
        hiddenKeyboard();
        showProgressDialog("提交数据中");
        // The session token and a fixed encryptionType of "2" go with every request in this class.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("real_name", certifyInfoEntity.getReal_name());
        params.put("id_card", certifyInfoEntity.getId_card());
        params.put("bind_mobile", certifyInfoEntity.getBind_mobile());
        params.put("province_id", certifyInfoEntity.getProvince_id());
        params.put("city_id", certifyInfoEntity.getCity_id());
        params.put("area_id", certifyInfoEntity.getArea_id());
        params.put("bank_name", certifyInfoEntity.getBank_name());
        params.put("bank_card_no", certifyInfoEntity.getBank_card_no());
        params.put("subbranch", certifyInfoEntity.getSubbranch());

        InterfaceManager.requestServer("User/certify", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                // Assumes a cached user entity exists. Its certify_status is set to "1" and saved
                // before the event is posted, so anything reacting to LoginOutSuccessEvent reads
                // the updated cache.
                UserInfoEntity entity = UserManager.getManager().getCachedUserEntity();
                entity.setCertify_status("1");
                UserManager.getManager().setUserInfo(entity);
                postEvent(new LoginOutSuccessEvent());
                showToast("提交成功，请等待审核，预计30秒内");
                finish();
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                dismissProgressDialog();
                // "10001" is the only error code that leads to the verification-code dialog; any
                // other error only shows its message.
                if ("10001".equals(errorCode)) {
                    showCodeDialog();
                } else {
                    showToast(errorMsg);
                }
            }
        });

    }

    private void showCodeDialog() {
        // The dialog's confirm returns a CertifyInfoEntity that replaces mCertifyInfoEntity and
        // must carry the code and return_yinpiao_info.
        cardCodeDialog = CertificationCodeDialog.newInstance(true, new BaseDialogFragment.OnDialogListener<CertifyInfoEntity>() {
            @Override
            public void onItemClick(CertifyInfoEntity entity) {
                mCertifyInfoEntity = entity;
                mCertifyInfoEntity.getOrder_no();
                // An empty code shows a toast and sends nothing.
                if (TextUtils.isEmpty(mCertifyInfoEntity.getCodeStr())) {
                    showToast("请输入验证码!");
                    return;
                }
                String return_yinpiao_info = mCertifyInfoEntity.getReturn_yinpiao_info();
                sendRegConfirm(return_yinpiao_info);
            }

            @Override
            public void onCancelClick() {
                // Moves to the photo step with the current entity, without finishing this
                // activity.
                CertificationSecondActivity.newInstance(context, mCertifyInfoEntity);
            }
        });
        // The dialog receives the entity that submit() just sent before it is shown.
        cardCodeDialog.setBean(mCertifyInfoEntity);
        cardCodeDialog.show(getSupportFragmentManager(), "cardCodeDialog");
    }


    /**
     * Sends the same fields as submit plus verify_code and return_yinpiao_info. All of them are
     * read from mCertifyInfoEntity, which the dialog replaced, so that entity must still hold the
     * form values.
     */
    private void sendRegConfirm(String yinPiaoInfo) {
        hiddenKeyboard();
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("verify_code", mCertifyInfoEntity.getCodeStr());
        params.put("real_name", mCertifyInfoEntity.getReal_name());
        params.put("id_card", mCertifyInfoEntity.getId_card());
        params.put("bind_mobile", mCertifyInfoEntity.getBind_mobile());
        params.put("province_id", mCertifyInfoEntity.getProvince_id());
        params.put("city_id", mCertifyInfoEntity.getCity_id());
        params.put("area_id", mCertifyInfoEntity.getArea_id());
        params.put("bank_name", mCertifyInfoEntity.getBank_name());
        params.put("bank_card_no", mCertifyInfoEntity.getBank_card_no());
        params.put("subbranch", mCertifyInfoEntity.getSubbranch());
        params.put("return_yinpiao_info", yinPiaoInfo);


        InterfaceManager.requestServer("User/regConfirm", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                UserInfoEntity entity = UserManager.getManager().getCachedUserEntity();
                entity.setCertify_status("1");
                UserManager.getManager().setUserInfo(entity);
                postEvent(new LoginOutSuccessEvent());
                showToast("提交成功，请等待审核，预计30秒内");
                finish();
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                // Unlike submit, no error code gets special handling here.
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews, so a destroyed activity stops receiving
        // SetBankName events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int bringContentViewId() {
        return R.layout.activity_certificationfirst;
    }

}
