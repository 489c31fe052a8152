/*
 * Binds four views of a CertificationSecondActivity to its fields and sends taps on each of them
 * to the activity's onViewClicked(View) through ButterKnife's debounced listeners. The constructor
 * finds each view by id under the source root and casts it into the matching activity field. It
 * also keeps the raw View, so that unbind can later detach that view's listener. unbind may run
 * only once. Afterwards the activity fields and the kept views are all null.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class CertificationSecondActivity_ViewBinding implements Unbinder {
  private CertificationSecondActivity target;

  private View imvIdcardFaceView;

  private View imvIdcardBackView;

  private View imvIdcardHandView;

  private View btnSureView;

  @UiThread
  public CertificationSecondActivity_ViewBinding(CertificationSecondActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationSecondActivity_ViewBinding(final CertificationSecondActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_idcard_face, "field 'imvIdcardFace' and method 'onViewClicked'");
    target.imvIdcardFace = Utils.castView(view, R.id.imv_idcard_face, "field 'imvIdcardFace'", ImageView.class);
    imvIdcardFaceView = view;
    // All four listeners call the same onViewClicked and pass the tapped view. The activity has to
    // tell the three images and the confirm button apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_idcard_back, "field 'imvIdcardBack' and method 'onViewClicked'");
    target.imvIdcardBack = Utils.castView(view, R.id.imv_idcard_back, "field 'imvIdcardBack'", ImageView.class);
    imvIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_idcard_hand, "field 'imvIdcardHand' and method 'onViewClicked'");
    target.imvIdcardHand = Utils.castView(view, R.id.imv_idcard_hand, "field 'imvIdcardHand'", ImageView.class);
    imvIdcardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    CertificationSecondActivity target = this.target;
    // A second call fails here, before any field or listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIdcardFace = null;
    target.imvIdcardBack = null;
    target.imvIdcardHand = null;
    target.btnSure = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the activity, so a view that outlives the binding no longer calls into it.
    imvIdcardFaceView.setOnClickListener(null);
    imvIdcardFaceView = null;
    imvIdcardBackView.setOnClickListener(null);
    imvIdcardBackView = null;
    imvIdcardHandView.setOnClickListener(null);
    imvIdcardHandView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
