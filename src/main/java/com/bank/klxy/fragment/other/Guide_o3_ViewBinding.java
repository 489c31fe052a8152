/*
 * Looks up the image, the text view and the home button under the given root view and stores them
 * in a Guide_o3's fields. unbind nulls those fields and the stored target, and it throws
 * IllegalStateException if called a second time.
 */
package com.bank.klxy.fragment.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class Guide_o3_ViewBinding implements Unbinder {
  private Guide_o3 target;

  @UiThread
  public Guide_o3_ViewBinding(Guide_o3 target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide_o3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    // The constructor sets no listeners, so there is nothing else to detach.
    target.btnHome = null;
  }
}
