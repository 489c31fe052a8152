/*
 * Edits a saved credit card. newInstance puts a CreditCardEntity into the Intent under
 * "creditCardEntity" and initIntent reads it back. setupData fills the card number, bank, limit
 * and both day fields from it, while requestData fetches the holder's real name from
 * User/certifyInfo. Tapping either day field opens an OptionPicker whose choice sets the field
 * text and the stateDate or repayDate string. Submit checks that three inputs are non-empty, then
 * editCreditCard posts them to Bank/editCreditCard, and on success posts a CreditCardListEvent and
 * finishes.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.helper.DateUtils;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditCreditCardActivity extends BaseActivity {
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.et_xyk_no)
    TextView etXykNo;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_ed)
    TextView tvEd;
    @BindView(R.id.et_ed)
    EditText etEd;
    @BindView(R.id.tv_zdr)
    TextView tvZdr;
    @BindView(R.id.et_zdr)
    EditText etZdr;
    @BindView(R.id.tv_hkr)
    TextView tvHkr;
    @BindView(R.id.et_hkr)
    EditText etHkr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set in initIntent from the launching Intent; setupData and both requests dereference it, so
     * it must be present.
     */
    private CreditCardEntity creditCardEntity;

    /**
     * Digit strings taken from the picker choices. Each stays empty until its picker is used, and
     * the length checks below skip the day-gap warning until both are set.
     */
    String repayDate = "";
    String stateDate = "";

    public static void newInstance(Context context, CreditCardEntity creditCardEntity) {
        Intent intent = new Intent(context, EditCreditCardActivity.class);
        intent.putExtra("creditCardEntity", creditCardEntity);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
        // Deserializes the entity that newInstance stored under the same key; launching the
        // activity any other way leaves it null.
        creditCardEntity = (CreditCardEntity) getIntent().getSerializableExtra("creditCardEntity");
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {
        setTitle("修改资料");
        setBack(true);
    }

    @Override
    public void setupData() {
        requestData();

        // Prefixes the stored number with three masked groups, e.g. 1234 displays as **** ****
        // **** 1234.
        etXykNo.setText("**** **** **** " + creditCardEntity.getBank_card_no());
        tvBankname.setText(creditCardEntity.getBank_name());
        etEd.setText(creditCardEntity.getCredit_line());
        // The day fields start with text built from the entity, so the emptiness checks on submit
        // already pass before any picker is used.
        etZdr.setText("每月" + creditCardEntity.getState_date() + "日");
        etHkr.setText("每月" + creditCardEntity.getRepay_date() + "日");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_edit_creditcard;
    }

    @OnClick({R.id.et_zdr, R.id.et_hkr, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_zdr:
                OptionPicker optionPicker = new OptionPicker(this);
                optionPicker.setOptions(OptionPicker.optionPicker());
                optionPicker.setSelectedOption(DateUtils.getHourDate() - 1);
                optionPicker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
                    @Override
                    public void onSubmit(int[] indexes) {
                        // Re-reads the option list, takes the text at the chosen wheel index and
                        // extracts its first run of digits, e.g. text containing 15 gives
                        // stateDate "15".
                        String s = OptionPicker.optionPicker().get(indexes[0]);
                        etZdr.setText(s);
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(s);
                        matcher.find();
                        stateDate = matcher.group();
                        // Once both days are known, a gap of two days or less only shows a toast;
                        // the values stay set and submit is still allowed. E.g. bill day 5 and
                        // repay day 7 differ by 2 and warn, while 5 and 8 differ by 3 and pass.
                        if (repayDate.length() > 0 && stateDate.length() > 0) {
                            if (Math.abs(Integer.parseInt(repayDate) - Integer.parseInt(stateDate)) <= 2) {
                                showToast("账单日与还款日至少相差3天");
                            }
                        }
                    }
                });
                optionPicker.showAtBottom();
                break;
            case R.id.et_hkr:
                // Same flow as the bill-day picker, but it writes etHkr and repayDate before
                // running the identical gap check.
                optionPicker = new OptionPicker(this);
                optionPicker.setOptions(OptionPicker.optionPicker());
                optionPicker.setSelectedOption(DateUtils.getHourDate() - 1);
                optionPicker.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
                    @Override
                    public void onSubmit(int[] indexes) {
                        String s = OptionPicker.optionPicker().get(indexes[0]);
                        etHkr.setText(s);
                        Pattern pattern = Pattern.compile("\\d+");
                        Matcher matcher = pattern.matcher(s);
                        matcher.find();
                        repayDate = matcher.group();
                        if (repayDate.length() > 0 && stateDate.length() > 0) {
                            if (Math.abs(Integer.parseInt(repayDate) - Integer.parseInt(stateDate)) <= 2) {
                                showToast("账单日与还款日至少相差3天");
                            }
                        }
                    }
                });
                optionPicker.showAtBottom();
                break;
            case R.id.btn_submit:
                // Checks limit, repay-day text and bill-day text in that order, and stops at the
                // first empty one with its own toast.
                if (TextUtils.isEmpty(etEd.getText().toString())) {
                    showToast("请输入信用额度");
                    return;
                } else if (TextUtils.isEmpty(etHkr.getText().toString())) {
                    showToast("请选择还款日");
                    return;
                } else if (TextUtils.isEmpty(etZdr.getText().toString())) {
                    showToast("请选择账单日");
                    return;
                }
                editCreditCard();
                break;
        }
    }

    private void editCreditCard() {
        // Both callbacks dismiss this dialog, so the request closes it whether it succeeds or
        // fails.
        showProgressDialog("提交数据中");
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("bank_id", creditCardEntity.getBank_id());
        map.put("credit_line", etEd.getText().toString());
        // Sends the picker-derived digit strings rather than the field text, so a day the user
        // never picked goes out as an empty string.
        map.put("state_date", stateDate);
        map.put("repay_date", repayDate);
        InterfaceManager.requestServer("Bank/editCreditCard", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast(response.getMsg());
                // Posting before finish lets any CreditCardListEvent subscriber react to the edit.
                postEvent(new CreditCardListEvent());
                finish();
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                dismissProgressDialog();
                showToast(errMsg);
            }
        });
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        InterfaceManager.requestServer("User/certifyInfo", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CertifyInfoEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // A null target leaves the name and phone blank but still switches to the success
                // state.
                CertifyInfoEntity certifyInfoEntity = (CertifyInfoEntity) response.getTarget();
                if (certifyInfoEntity != null) {
                    tvAccountName.setText(certifyInfoEntity.getReal_name());
                    // The phone number comes from the passed entity, not from this response.
                    tvPhone.setText(creditCardEntity.getBind_mobile());
                }
                setSuccessState();
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                // Hands the code and message to the base class's error state instead of showing a
                // toast.
                setErrorState(errCode, errMsg);
            }
        });
    }
}
