/*
 * Collects an application form, prefills the type, name and mobile fields, lets the user pick a
 * province, city and district, validates the inputs and posts them to the "Agent/apply" endpoint.
 * onViewClicked routes the area field to a region picker, whose callback fills the three region
 * ids. It routes the submit button to btn_apply, which reads those ids. A successful request
 * closes the screen; an error keeps it open and shows the server's message.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.CityPickerRegionId;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.SoftHideKeyBoardUtil;
import com.bank.klxy.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 我要申请
 */
public class ApplyForActivity extends BaseActivity {

    public static void newInstance(Context context){
        Intent intent = new Intent(context, ApplyForActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_area_id) EditText tv_area_id;
    @BindView(R.id.tv_type) EditText tvType;//申请类型 运营商
    @BindView(R.id.tv_name) EditText tvName;//真实姓名
    @BindView(R.id.tv_mobile) EditText tvMobile;//手机号码
    @BindView(R.id.tv_wx) EditText tvWx;//微信号
    @BindView(R.id.tv_qq) EditText tvQq;//qq号
    @BindView(R.id.tv_corporate) EditText tvCorporate;//公司名称
    @BindView(R.id.tv_remark) EditText tvRemark;//备注
    /**
     * Region ids as strings; they stay null until the picker reports a choice, and btn_apply stops
     * while any of them fails Utils.noNull.
     */
    String province_id,city_id,area_id;

    @Override
    public int bringContentViewId() {
        return R.layout.activity_apply_for;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("我要申请");
        setBack(true);
        tvType.setText("运营商");
        // Name and mobile come from the cached user entity and are sent as they appear in the
        // fields.
        tvName.setText(UserManager.getManager().getCachedUserEntity().getReal_name());
        tvMobile.setText(UserManager.getManager().getCachedUserEntity().getMobile());

        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    @OnClick({R.id.tv_area_id, R.id.btn_apply})
    public void onViewClicked(View view) {
        // Both ids are bound to this method by ApplyForActivity_ViewBinding; any other id falls
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.tv_area_id://所在地区
                btnAreaId();
                break;
            case R.id.btn_apply://申请
                btn_apply();
                break;
        }
    }

    //点击提交申请
    private void btn_apply(){
        // Checks run in this order and stop at the first failure with a toast: wx, qq, region ids,
        // company name. Name, mobile and remark are sent without checks.
        String name = tvName.getText().toString().trim();
        String mobile = tvMobile.getText().toString().trim();
        String wx = tvWx.getText().toString().trim();
        if (!Utils.noNull(wx)) {
            Utils.shortToast("微信号输入有误");
            return;
        }
        final String qq = tvQq.getText().toString().trim();
        if (!isQQCorrect(qq)) {
            Utils.shortToast("qq号输入有误");
            return;
        }
        if (!Utils.noNull(province_id) || !Utils.noNull(city_id) || !Utils.noNull(area_id)) {
            Utils.shortToast("请选择所在地区");
            return;
        }
        String corporate = tvCorporate.getText().toString().trim();
        if (!Utils.noNull(corporate)) {
            Utils.shortToast("公司名称输入有误");
            return;
        }
        // The remark may be empty and is still sent.
        String remark = tvRemark.getText().toString().trim();
        // 隐藏键盘
        hiddenKeyboard();
        // 显示进度
        showProgressDialog();
        // The token comes from the current session; "encryptionType" is always sent as "2".
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("wx", wx);
        map.put("qq", qq);
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("area_id", area_id);
        map.put("corporate", corporate);
        map.put("remark", remark);
        // The response data is typed as String through getTargetDataClass; both callbacks dismiss
        // the progress dialog shown above.
        InterfaceManager.requestServer("Agent/apply", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return String.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("申请提交成功");
                // Only a successful request closes the form.
                finish();
            }

            @Override
            public void onHttpError(String code, String errorMessage) {
                dismissProgressDialog();
                showToast(errorMessage);
            }
        });
    }

    //所在地区弹出框
    private void btnAreaId() {
        // Hides the soft keyboard so the picker shown at the bottom is not covered.
        Utils.hideInput(this);
        CityPickerRegionId cityPick = new CityPickerRegionId(this);
        cityPick.setOnCityPickListener(new CityPickerRegionId.OnCityPickListener() {
            @Override
            public void onCityPicked(CityPickerRegionId.AreaRegion province, CityPickerRegionId.AreaRegion city, CityPickerRegionId.AreaRegion county) {
                // The + "" turns each numeric region id into a string. The label joins the three
                // names with no separator: province "A", city "B", county "C" shows "ABC".
                province_id = province.getRegionId() + "";
                city_id = city.getRegionId() + "";
                area_id = county.getRegionId() + "";
                tv_area_id.setText(province.getRegionName() + city.getRegionName() + county.getRegionName());
            }
        });
        cityPick.showAtBottom();
    }

    public static boolean isQQCorrect(final String qq) {
        // matches() requires the whole string to fit: 5 to 15 digits with no leading 0. "12345"
        // passes, while "01234", "1234" and a 16-digit number fail.
        return Pattern.compile("[1-9][0-9]{4,14}").matcher(qq).matches();
    }

}
