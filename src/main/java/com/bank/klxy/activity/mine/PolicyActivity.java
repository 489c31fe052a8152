/*
 * Loads the user's policy once and fills seven text views with it. All setup happens in
 * initIntent: the back button and title, a load state over ll_root, the loading state, and the
 * request. On success the success state is set and each view gets one PolicyEntity value. On
 * failure setErrorState receives the server's code and message.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.PolicyEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class PolicyActivity extends BaseActivity {

    /**
     * Bound to R.id.ll_content despite its name, and it is the view the load state is attached to.
     */
    @BindView(R.id.ll_content)
    AutoLinearLayout ll_root;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_quota)
    TextView tvQuota;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PolicyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initConstants() {
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_policy;
    }

    @Override
    public void initIntent() {
        setBack(true);
        setTitle("我的保单");
        // Attached first so that setLoadingState and the later success or error state apply to
        // ll_root.
        attachLoadState(ll_root);
        setLoadingState();
        requestData();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setupData() {
    }

    /**
     * 保单
     */
    private void requestData() {
        // Only the session token and the encryption type are sent, with no policy identifier.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        InterfaceManager.requestServer("User/policyInfo", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return PolicyEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                PolicyEntity entity = (PolicyEntity) response.getTarget();
                // Each view below gets exactly one PolicyEntity field: tvQuota shows the
                // guaranteed amount and tvMoney the insurance amount.
                setSuccessState();
                tvName.setText(entity.getUser_name());
                tvQuota.setText(entity.getGuaranteed_amount());
                tvMoney.setText(entity.getInsurance_amount());
                tvRange.setText(entity.getGuarantee_object());
                tvStartTime.setText(entity.getBegin_time());
                tvEndTime.setText(entity.getEnd_time());
                tvServicePhone.setText(entity.getHotline());
            }

            @Override
            public void onHttpError(String code, String msg) {
                setErrorState(code, msg);
            }
        });
    }
}
