/*
 * Connects an EditCreditCardActivity to its layout. The constructor fills eleven view fields from
 * the source view and gives each of the two day fields and the submit button a listener that
 * passes the clicked view to onViewClicked, which switches on its id. unbind nulls the target
 * first, then every bound field, then detaches the three listeners, so a second call fails at
 * once.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class EditCreditCardActivity_ViewBinding implements Unbinder {
  private EditCreditCardActivity target;

  private View view2131624280;

  private View view2131624282;

  private View view2131624284;

  @UiThread
  public EditCreditCardActivity_ViewBinding(EditCreditCardActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCreditCardActivity_ViewBinding(final EditCreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    // etXykNo is bound as a plain TextView, which matches its declared field type in the activity.
    target.etXykNo = Utils.findRequiredViewAsType(source, R.id.et_xyk_no, "field 'etXykNo'", TextView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.tvEd = Utils.findRequiredViewAsType(source, R.id.tv_ed, "field 'tvEd'", TextView.class);
    target.etEd = Utils.findRequiredViewAsType(source, R.id.et_ed, "field 'etEd'", EditText.class);
    target.tvZdr = Utils.findRequiredViewAsType(source, R.id.tv_zdr, "field 'tvZdr'", TextView.class);
    // Uses findRequiredView followed by castView because one view both fills a field and receives
    // a click handler, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.et_zdr, "field 'etZdr' and method 'onViewClicked'");
    target.etZdr = Utils.castView(view, R.id.et_zdr, "field 'etZdr'", EditText.class);
    view2131624280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through; onViewClicked needs it to tell the pickers and the
        // submit button apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvHkr = Utils.findRequiredViewAsType(source, R.id.tv_hkr, "field 'tvHkr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_hkr, "field 'etHkr' and method 'onViewClicked'");
    target.etHkr = Utils.castView(view, R.id.et_hkr, "field 'etHkr'", EditText.class);
    view2131624282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCreditCardActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the guard trips on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.etXykNo = null;
    target.tvBankname = null;
    target.tvEd = null;
    target.etEd = null;
    target.tvZdr = null;
    target.etZdr = null;
    target.tvHkr = null;
    target.etHkr = null;
    target.tvPhone = null;
    target.btnSubmit = null;

    // Listeners are removed before their references are dropped, so these views stop calling back
    // into the released activity.
    view2131624280.setOnClickListener(null);
    view2131624280 = null;
    view2131624282.setOnClickListener(null);
    view2131624282 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;
  }
}
