/*
 * Shows a dialog with a user's name and ID-card number, or a failure remark when built in failure
 * mode. Each constructor stores its arguments, then calls initView. initView inflates the layout,
 * fills in the name and switches to the failure view if flagged. It then sends a User/certifyInfo
 * request whose success callback fills the ID-card and remark fields and keeps the returned
 * entity. In failure mode, confirm reopens the certification screen with that entity; it then
 * notifies the listener and dismisses.
 */
package com.bank.klxy.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class AttestationDialog extends Dialog {
    private Button btn_yes;
    private Button btn_cancel;
    private TextView text_message;
    private Context context ;

    private TextView tv_name;
    private TextView tv_code;
    private TextView tv_fail;
    private AutoLinearLayout ll_content ;

    private SheetCommonListener onClickListener;
    private String messageDate;
    private String name ;
    private String code ;
    private boolean isFail ;

    private UserInfoEntity userInfoEntity ;

    /**
     * This form sets no listener, name or context field, so initView shows an empty name and binds
     * no confirm handler, and cancel only dismisses.
     */
    public AttestationDialog(Activity context) {
        super(context);
        initView();
    }

    public AttestationDialog(Context context , String name , String code ,  SheetCommonListener listener) {
        // Fields are assigned before initView because initView reads name, isFail and
        // onClickListener while building the view.
        super(context);
        onClickListener = listener;
        this.name = name ;
        this.code = code ;
        this.context = context ;
        initView();
    }

    public AttestationDialog(Context context , boolean b ,  SheetCommonListener listener) {
        super(context);
        onClickListener = listener;
        isFail = b ;
        this.context = context ;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dismiss();
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(R.color.clear);
        this.setContentView(R.layout.dialog_attestation);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        btn_cancel = (Button) findViewById(R.id.btn_no);
        text_message = (TextView) findViewById(R.id.text_message);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_code = (TextView) findViewById(R.id.tv_code);
        ll_content = (AutoLinearLayout) findViewById(R.id.ll_content);
        tv_fail = (TextView) findViewById(R.id.tv_fail);

        // name is null for the failure-mode and Activity constructors, which leaves this text
        // empty.
        tv_name.setText(name);

        // Failure mode hides the name/ID block and shows tv_fail, which the server reply later
        // fills with the audit remark.
        if (isFail){
            ll_content.setVisibility(View.GONE);
            tv_fail.setVisibility(View.VISIBLE);
        }

        //获取认证信息
        addCreditCard();

        //如果btn_yes按钮的监听器不为空，就为btn_yes设置监听器
        if (onClickListener != null) {
            // Bound only when a listener was given; otherwise the confirm button has no click
            // handler.
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // userInfoEntity is still null here if the certifyInfo reply has not arrived
                    // yet or failed.
                    if (isFail){
                        //认证失败重新认证
                        CertificationFirstActivity.newInstance(AttestationDialog.this.context , userInfoEntity);
                    }
                    onClickListener.onItemClick(v);
                    dismiss();
                }
            });
        }

        // Cancel always dismisses, and notifies the listener first when one exists.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onCancelClick();
                }
                dismiss();
            }
        });
        //设置点击外部不能取消
        setCanceledOnTouchOutside(false);
    }

    /**
     * 需要显示的消息
     *
     * @param text_message
     * @param color
     */
    public void setText_message(String text_message, int color) {
        this.text_message.setText(text_message);
        this.text_message.setTextColor(color);
    }

    /**
     * An empty or null first label hides the cancel button and its divider; otherwise that label
     * is not applied, since only btn_yes gets new text.
     */
    public void setButtonText(String btn_order, String btn_done) {
        if (TextUtils.isEmpty(btn_order)) {
            btn_cancel.setVisibility(View.GONE);
            this.findViewById(R.id.line_v).setVisibility(View.GONE);
        }
        btn_yes.setText(btn_done);
    }

    /**
     * Any color but 0 is applied; opaque colors are negative ints.
     */
    public void setButtonText(int color1) {
        if (color1 != 0) {
            btn_yes.setTextColor(color1);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        // hide is routed to dismiss, so it has the same effect as closing the dialog.
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void cancel() {
        // cancel only hides the cancel button: super.cancel is not called, so the dialog stays
        // open and no cancel callback fires.
        btn_cancel.setVisibility(View.GONE);
    }

    private void addCreditCard(){
        Map<String, String> requestData = new HashMap<>();
        // The session token comes from UserSessionHolder; the reply is parsed into the class that
        // getTargetDataClass returns.
        requestData.put("token", UserSessionHolder.getHolder().getSession() );
        requestData.put("encryptionType", "2");
        InterfaceManager.requestServer("User/certifyInfo", requestData,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return UserInfoEntity.class;
                    }
                },
                1, false,
                new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        // The entity is kept for the confirm button's re-certification path. The
                        // remark is written only in failure mode, the only mode in which tv_fail
                        // is visible.
                        userInfoEntity = ((UserInfoEntity) response.getTarget());
                        tv_code.setText(userInfoEntity.getId_card());
                        if (isFail)
                        tv_fail.setText(userInfoEntity.getAudit_remark());
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMsg) { }
                });
    }

}
