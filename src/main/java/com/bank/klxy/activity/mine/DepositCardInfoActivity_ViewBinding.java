/*
 * Wires a DepositCardInfoActivity to its layout. The constructor looks up six required views from
 * the source view, stores them in the activity's fields, and gives tv_jb a click listener that
 * forwards to onViewClicked. unbind reverses this and may be called only once per binding;
 * afterwards the activity's view fields are null.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class DepositCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind checks it to tell whether it has already run.
   */
  private DepositCardInfoActivity target;

  private View view2131624274;

  @UiThread
  public DepositCardInfoActivity_ViewBinding(DepositCardInfoActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositCardInfoActivity_ViewBinding(final DepositCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.dvAvatar = Utils.findRequiredViewAsType(source, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", AutoRelativeLayout.class);
    target.tvBanknameNo = Utils.findRequiredViewAsType(source, R.id.tv_bankname_no, "field 'tvBanknameNo'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jb, "field 'tvJb' and method 'onViewClicked'");
    target.tvJb = Utils.castView(view, R.id.tv_jb, "field 'tvJb'", CustomTextView.class);
    // Kept so unbind can detach the listener from this same view instance.
    view2131624274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositCardInfoActivity target = this.target;
    // A second unbind call ends here, because the first call nulls the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvAvatar = null;
    target.tvBankname = null;
    target.rlInfo = null;
    target.tvBanknameNo = null;
    target.llRoot = null;
    target.tvJb = null;

    view2131624274.setOnClickListener(null);
    view2131624274 = null;
  }
}
