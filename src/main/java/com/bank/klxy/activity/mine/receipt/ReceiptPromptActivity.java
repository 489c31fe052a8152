/*
 * Shows the outcome of a receipt and lets the user either close the screen or share it. A caller
 * starts the screen through newInstance, which places a ReceiptPromptBean in the intent.
 * initIntent reads the bean back, and initViews relies on that having happened to fill the status
 * and amount text; when no bean was passed, the layout's own text stays. The share icon opens a
 * PopupShare that reports its outcome to shareListener.
 */
package com.bank.klxy.activity.mine.receipt;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.ReceiptPromptBean;
import com.bank.klxy.util.Utils;
import com.bank.klxy.view.PopupShare;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @descripsion 收款提示界面
 */

public class ReceiptPromptActivity extends BaseActivity {
  @BindView(R.id.log)
  ImageView log;
  @BindView(R.id.tv_success)
  TextView tvSuccess;
  @BindView(R.id.tv_description)
  TextView tvDescription;
  private ReceiptPromptBean bean;
  private PopupShare popup;

  public static void newInstance(Context context, ReceiptPromptBean bean) {
    Intent intent = new Intent(context, ReceiptPromptActivity.class);
    // A null bean is simply left out of the intent, so the screen opens with its default texts.
    if (bean != null) {
      intent.putExtra("ReceiptPromptBean", bean);
    }
    context.startActivity(intent);
  }

  @Override
  public int bringContentViewId() {
    return R.layout.activity_receipt_prompt;
  }

  @Override
  public void initIntent() {
    // With no intent there is nothing to show, so the screen closes itself.
    if (getIntent() == null) {
      finish();
    } else {
      bean = (ReceiptPromptBean) getIntent().getSerializableExtra("ReceiptPromptBean");
    }
  }

  @Override
  public void initConstants() {

  }

  @Override
  public void initViews() {
    getWindow().setBackgroundDrawableResource(R.color.white);
    hideTitleBar();
    if (bean != null) {
      tvSuccess.setText(bean.getRepaymentStatus());
      // Formatting with %s yields a String, so setText treats the amount as text rather than as a
      // resource id, even when the amount is numeric.
      tvDescription.setText(String.format("%s", bean.getAmountCredit()));
    }
  }

  @Override
  public void initEvents() {

  }

  @Override
  public void setupData() {

  }


  @OnClick({R.id.tv_complete, R.id.iv_share})
  void setOnClick(View view) {
    // Only the two ids bound in the annotation reach this method; any other id falls through the
    // switch and does nothing.
    switch (view.getId()) {
      case R.id.tv_complete:
        finish();
        break;
      case R.id.iv_share:
        showPopupShare();
        break;
    }
  }

  private void showPopupShare() {
    //显示窗口
    popup = new PopupShare(this, shareListener, 0);
    // The popup must be focusable for its content view to receive key events, and the back-key
    // listener below depends on that.
    popup.setFocusable(true);
    popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    //监听返回键
    popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the back key is consumed; other keys return false and are passed on.
        if (i == KeyEvent.KEYCODE_BACK) {
          popup.dismiss();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Only a successful share is shown to the user; errors and cancellations are only logged, and
   * the start event is ignored.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onResult(SHARE_MEDIA platform) {
      Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
      Utils.logE("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      Utils.logE("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      Utils.logE("分享取消");
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }
  };
}
