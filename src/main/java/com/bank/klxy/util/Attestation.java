/*
 * A fragment with no layout and empty lifecycle hooks that serves as a host for isAttestation.
 * That method reads the cached user's certify_status and returns true or shows a dialog and
 * returns false. Status "2" and any unlisted value return true. "0" asks the user to start
 * real-name certification, "3" reports failure, and "1" and "4" show an in-progress dialog with
 * the user's name and mobile. It depends on context, showMsgDialog and getResources from the
 * fragment base.
 */
package com.bank.klxy.util;

import android.view.View;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.view.AttestationDialog;

public class Attestation extends AppBaseFragment {
    @Override
    public int bringContentViewId () {
        // Returns 0 as the layout id, so this fragment supplies no layout.
        return 0;
    }

    @Override
    public void initIntent () {

    }

    @Override
    public void initViews () {

    }

    @Override
    public void setupData () {
    }

    @Override
    public void initEvents () {

    }

    @Override
    public void initConstants () {

    }

    public boolean isAttestation () {
        // The cached user and its certify_status must be non-null; a switch on a null String
        // throws NullPointerException.
        final UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
        String certify_status = cachedUserEntity.getCertify_status();
        switch (certify_status) {
            case "0"://请进行实名认证
                // Only the confirm action does anything here, opening the certification screen;
                // cancel closes without action.
                showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
                    @Override
                    public void onItemClick (View view) {
                        CertificationFirstActivity.newInstance(context);
                    }

                    @Override
                    public void onCancelClick () {

                    }
                });
                return false;

            case "2"://已认证
                return true;

            case "3"://认证失败，请重新认证
                // Both listeners are empty, so isAttestation attaches no action to either button
                // of the failure dialog.
                AttestationDialog dialog = new AttestationDialog(context, true, new SheetCommonListener() {
                    @Override
                    public void onItemClick (View view) {

                    }

                    @Override
                    public void onCancelClick () {

                    }
                });
                dialog.setText_message("认证失败", getResources().getColor(R.color.text_red));
                dialog.setButtonText("取消", "重新认证");
                dialog.show();
                return false;

            case "1"://认证中
                dialog = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onItemClick (View view) {

                    }

                    @Override
                    public void onCancelClick () {

                    }
                });
                dialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog.setButtonText("", "知道了");
                dialog.show();
                return false;

            // Handled exactly like "1": the same in-progress dialog and a false result.
            case "4"://认证中
                dialog = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onItemClick (View view) {

                    }

                    @Override
                    public void onCancelClick () {

                    }
                });
                dialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog.setButtonText("", "知道了");
                dialog.show();
                return false;
        }
        // Reached for any status not matched above, for example "5", which counts as certified.
        return true;
    }
}
