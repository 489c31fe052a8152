/*
 * Binds ReceiptPromptActivity's logo, status and description views, and routes taps on its
 * complete and share controls to target.setOnClick. The two clickable views are kept only in this
 * class. That lets unbind clear their listeners and then the three view fields on the target.
 * unbind works once; a second call throws.
 */
package com.bank.klxy.activity.mine.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class ReceiptPromptActivity_ViewBinding implements Unbinder {
  private ReceiptPromptActivity target;

  private View view2131624358;

  private View view2131624390;

  @UiThread
  public ReceiptPromptActivity_ViewBinding(ReceiptPromptActivity target) {
    // Searches from the window's decor view, so each id must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptPromptActivity_ViewBinding(final ReceiptPromptActivity target, View source) {
    this.target = target;

    View view;
    target.log = Utils.findRequiredViewAsType(source, R.id.log, "field 'log'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // These two views are needed only for their click handling and are not assigned to fields of
    // the target.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'setOnClick'");
    view2131624358 = view;
    // Debouncing drops rapid repeat taps, so finish or the share popup is not triggered twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'setOnClick'");
    view2131624390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptPromptActivity target = this.target;
    // Throws rather than touching the view fields below, which a first unbind has already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.log = null;
    target.tvSuccess = null;
    target.tvDescription = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624390.setOnClickListener(null);
    view2131624390 = null;
  }
}
