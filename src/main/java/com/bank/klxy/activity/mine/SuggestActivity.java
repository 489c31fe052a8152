/*
 * Feedback form: the user types a suggestion and a phone number or email, and the submit button
 * sends both with the session token to the "Feedback/send" endpoint. onViewClicked checks both
 * fields before summit builds the request, and the result is reported only by a toast. initViews
 * also colours part of the footer text and applies SoftHideKeyBoardUtil to the activity.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.SoftHideKeyBoardUtil;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.et_jianyi)
    EditText etJianyi;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SuggestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle("意见反馈");
        setBack(true);
        SpannableString spannableString = new SpannableString("更多消息可关注“考拉卡管家”微信公众号");
        // The span colours indices 8 to 15 of the 19-character string: the quoted name from its
        // first character through its closing quote, plus the next two characters.
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join it, but not text
        // at its end.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)),8,16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRemark.setText(spannableString);
        //软件盘遮挡问题
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void setupData() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // TextUtils.isEmpty is true only for null or zero length, so text of only spaces passes.
        // The suggestion is checked before the contact, so with both empty only the first message
        // shows.
        if(TextUtils.isEmpty(etJianyi.getText())){
            showToast("请输入想提交的建议");
            return;
        }
        if(TextUtils.isEmpty(etPhone.getText())){
            showToast("请输入您的手机号或邮箱");
            return;
        }

        summit();
    }

    private void summit(){
        // The progress dialog is dismissed in both callbacks.
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("content", etJianyi.getText().toString());
        params.put("contact", etPhone.getText().toString());
        InterfaceManager.requestServer("Feedback/send", params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                },
                1,
                false,
                new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        dismissProgressDialog();
                        // A response can reach onHttpSuccess and still report failure, so
                        // isSuccess decides which toast shows; the form keeps its text either way.
                        if (baseResponse.isSuccess()){
                            showToast("您的反馈意见已送达");
                        }else {
                            showToast("提交失败，请重新提交!");
                        }
                    }
                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        dismissProgressDialog();
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }
}
