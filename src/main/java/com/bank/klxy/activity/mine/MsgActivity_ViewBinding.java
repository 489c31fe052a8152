/*
 * Wires MsgActivity's two tip radio buttons, radio group and view pager to the views in its
 * layout. Clicks on both buttons go to the activity's onViewClicked. The constructor looks up and
 * assigns every view and keeps the two clickable ones in fields. unbind later uses those fields to
 * detach the listeners and null each activity field it set, and it can succeed only once.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.TipRadioButton;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View view2131624331;

  private View view2131624332;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", TipRadioButton.class);
    // Kept only so unbind can remove this listener later.
    view2131624331 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'onViewClicked'");
    target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", TipRadioButton.class);
    view2131624332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing makes a second unbind fail with IllegalStateException instead
    // of touching released views.
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMsg = null;
    target.btnNotice = null;
    target.group = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous listeners' reference back to the activity.
    view2131624331.setOnClickListener(null);
    view2131624331 = null;
    view2131624332.setOnClickListener(null);
    view2131624332 = null;
  }
}
