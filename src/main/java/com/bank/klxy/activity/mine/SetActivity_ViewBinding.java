/*
 * Binds SetActivity's views from the layout and wires its click handlers, then undoes both in
 * unbind. The constructor looks up each id in the given source view, casts it to the field's type
 * and assigns it to the activity. Five of the views also get a listener that forwards to
 * onViewClicked, and those views are kept in fields so unbind can detach them. unbind may be
 * called only once; afterwards the activity's view fields are null.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Held only so unbind can remove their click listeners; tvVersionName and btnLoginout get no
   * listener here and are not kept.
   */
  private View dvAvatarView;
  private View rlVersionView;
  private View rlPwView;
  private View rlFankuiView;
  private View rlAboutView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the activity window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so the layout must contain
    // every bound id; the message names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.dv_avatar, "field 'dvAvatar' and method 'onViewClicked'");
    target.dvAvatar = Utils.castView(view, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    dvAvatarView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
    // handled. It then passes on the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rlVersion' and method 'onViewClicked'");
    target.rlVersion = Utils.castView(view, R.id.rl_version, "field 'rlVersion'", AutoRelativeLayout.class);
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pw, "field 'rlPw' and method 'onViewClicked'");
    target.rlPw = Utils.castView(view, R.id.rl_pw, "field 'rlPw'", AutoRelativeLayout.class);
    rlPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fankui, "field 'rlFankui' and method 'onViewClicked'");
    target.rlFankui = Utils.castView(view, R.id.rl_fankui, "field 'rlFankui'", AutoRelativeLayout.class);
    rlFankuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", AutoRelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button is only bound here; its click listener is set in SetActivity.onStart.
    target.btnLoginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btnLoginout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // target is nulled on the first call, so a second call to unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvAvatar = null;
    target.tvVersionName = null;
    target.rlVersion = null;
    target.rlPw = null;
    target.rlFankui = null;
    target.rlAbout = null;
    target.btnLoginout = null;

    // Removing the listeners drops their reference to the activity held through target.
    dvAvatarView.setOnClickListener(null);
    dvAvatarView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlPwView.setOnClickListener(null);
    rlPwView = null;
    rlFankuiView.setOnClickListener(null);
    rlFankuiView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
