/*
 * Bottom sheet for one credit card that offers edit, unbind and cancel. Edit closes the sheet and
 * opens the edit screen for the card. Unbind closes it, asks for confirmation through the host
 * activity, and only on confirm sends Bank/deleteCard. The Context passed in is cast to
 * BaseActivity for dialogs, toasts, events and finish, so it must be one. A successful unbind
 * posts a CreditCardListEvent and finishes the host activity.
 */
package com.bank.klxy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.EditCreditCardActivity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;

import java.util.HashMap;
import java.util.Map;

public class EditCardDialog extends Dialog {

    private TextView tv_edit;
    private TextView tv_unbind;
    private TextView tv_cancel;
    private CreditCardEntity creditCardEntity;
    private Context context;
    /**
     * Negative by default, which keeps the from parameter out of the unbind request; setFrom with
     * a positive value adds it.
     */
    private int from = -1;


    public EditCardDialog(@NonNull final Context context,CreditCardEntity creditCardEntity) {
        super(context, R.style.CouponAvailableDialogStyle);
        this.context = context;
        this.creditCardEntity = creditCardEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up before setContentView: pinned to the bottom, full width, height
        // fitting its content, with the decor padding removed so the sheet spans edge to edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.coupon_dialog_style);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setContentView(R.layout.layout_popup_edit);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_unbind = (TextView) findViewById(R.id.tv_unbind);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCardDialog.this.dismiss();
                EditCreditCardActivity.newInstance(context,creditCardEntity);
            }
        });

        tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the confirmation dialog opens, so only the confirmation
                // remains on screen.
                EditCardDialog.this.dismiss();
                ((BaseActivity)context).showMsgDialog("确认解绑", "解绑", new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        summit();
                    }

                    // Cancelling the confirmation leaves the card bound and does nothing further.
                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCardDialog.this.dismiss();
            }
        });

    }

    /**
     * 解绑
     **/
    private void summit(){
        ((BaseActivity)context).showProgressDialog("解绑中");
        Map<String, String> param = new HashMap<>();
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("bank_id", creditCardEntity.getBank_id());
        // For example from = 2 sends "2", while the default -1 and a value of 0 both leave the key
        // out.
        if (from > 0) {
            param.put("from",String.valueOf(from));
        }
        InterfaceManager.requestServer("Bank/deleteCard", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                // Both outcomes dismiss the sheet and the progress dialog shown at the start of
                // summit.
                EditCardDialog.this.dismiss();
                ((BaseActivity)context).dismissProgressDialog();
                ((BaseActivity)context).showToast("解绑成功");
                ((BaseActivity)context).postEvent(new CreditCardListEvent());
                ((BaseActivity) context).finish();
            }

            @Override
            public void onHttpError(String bizCode, String errorMsg) {
                EditCardDialog.this.dismiss();
                ((BaseActivity)context).dismissProgressDialog();
                ((BaseActivity)context).showToast(errorMsg);
            }
        });
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
