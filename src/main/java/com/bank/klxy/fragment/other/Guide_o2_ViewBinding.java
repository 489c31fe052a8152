/*
 * Connects a Guide_o2 to its inflated views: the constructor looks up the image, the skip button
 * and the text view under the given root and stores them in the fragment's fields. It also routes
 * the skip button's clicks to leapfrog, and unbind reverses all of this once.
 */
package com.bank.klxy.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class Guide_o2_ViewBinding implements Unbinder {
  private Guide_o2 target;

  /**
   * Keeps the skip view so that unbind can still remove its click listener after the fragment's
   * fields have been cleared.
   */
  private View view2131624649;

  @UiThread
  public Guide_o2_ViewBinding(final Guide_o2 target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_leapfrog, "field 'iv_leapfrog' and method 'leapfrog'");
    target.iv_leapfrog = Utils.castView(view, R.id.iv_leapfrog, "field 'iv_leapfrog'", ImageView.class);
    view2131624649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leapfrog();
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide_o2 target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.iv_leapfrog = null;
    target.tv = null;

    view2131624649.setOnClickListener(null);
    view2131624649 = null;
  }
}
