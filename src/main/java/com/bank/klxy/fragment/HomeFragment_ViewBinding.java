/*
 * Fills twenty view fields of a HomeFragment by looking up each id in a given root view and
 * casting it to the field's type. unbind nulls the same twenty fields. The constructor must run on
 * the UI thread before the fragment touches those fields, and unbind may run only once. After
 * unbind every field is null again, so the fragment must not use them until a new binding is made.
 */
package com.bank.klxy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view whose class does not match the requested
    // type, stops binding with an exception that names the field, and the fields after it stay
    // unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Here the refreshLayout id is read as a SwipeRefreshLayout, while the other fragment bindings
    // read the same id as BankRefreshLayout. The cast succeeds only if HomeFragment's layout has a
    // matching view under that id.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_msg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rl_msg'", AutoRelativeLayout.class);
    target.ll_repayment = Utils.findRequiredViewAsType(source, R.id.ll_repayment, "field 'll_repayment'", LinearLayout.class);
    target.ll_take_cash = Utils.findRequiredViewAsType(source, R.id.ll_take_cash, "field 'll_take_cash'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", SimpleMarqueeView.class);
    target.autoview_master = Utils.findRequiredViewAsType(source, R.id.autoview_master, "field 'autoview_master'", ConvenientBanner.class);
    target.ll_marqueeView = Utils.findRequiredViewAsType(source, R.id.ll_marqueeView, "field 'll_marqueeView'", LinearLayout.class);
    target.mLayoutAD = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mLayoutAD'", RelativeLayout.class);
    target.mImageWhite = Utils.findRequiredViewAsType(source, R.id.image_white, "field 'mImageWhite'", ImageView.class);
    target.mImageRed = Utils.findRequiredViewAsType(source, R.id.image_red, "field 'mImageRed'", ImageView.class);
    // Several fields have names that differ from their ids, such as home_bank from
    // linear_home_bank and established_plan from rl_established_plan. The description string
    // carries the field name, not the id.
    target.home_bank = Utils.findRequiredViewAsType(source, R.id.linear_home_bank, "field 'home_bank'", LinearLayout.class);
    target.pending_plan = Utils.findRequiredViewAsType(source, R.id.linear_pending_plan, "field 'pending_plan'", LinearLayout.class);
    target.completed_plan = Utils.findRequiredViewAsType(source, R.id.linear_completed_plan, "field 'completed_plan'", LinearLayout.class);
    target.established_plan = Utils.findRequiredViewAsType(source, R.id.rl_established_plan, "field 'established_plan'", RelativeLayout.class);
    target.open_image = Utils.findRequiredViewAsType(source, R.id.open_image, "field 'open_image'", ImageView.class);
    target.open_text = Utils.findRequiredViewAsType(source, R.id.open_text, "field 'open_text'", TextView.class);
    target.open_pending_plan = Utils.findRequiredViewAsType(source, R.id.open_pending_plan, "field 'open_pending_plan'", TextView.class);
    target.open_completed_plan = Utils.findRequiredViewAsType(source, R.id.open_completed_plan, "field 'open_completed_plan'", TextView.class);
    target.open_established_plan = Utils.findRequiredViewAsType(source, R.id.open_established_plan, "field 'open_established_plan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the order they were bound, which drops the fragment's references to
    // the layout's views.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.rl_msg = null;
    target.ll_repayment = null;
    target.ll_take_cash = null;
    target.marqueeView = null;
    target.autoview_master = null;
    target.ll_marqueeView = null;
    target.mLayoutAD = null;
    target.mImageWhite = null;
    target.mImageRed = null;
    target.home_bank = null;
    target.pending_plan = null;
    target.completed_plan = null;
    target.established_plan = null;
    target.open_image = null;
    target.open_text = null;
    target.open_pending_plan = null;
    target.open_completed_plan = null;
    target.open_established_plan = null;
  }
}
