/*
 * Binds the fragment's annotated fields to views in the inflated layout, and fails with a message
 * naming the field if a required view is missing or has the wrong type. Clicks on the earnings row
 * go through a debouncing listener to onViewClicked. unbind reverses this: it nulls each bound
 * field, detaches that click listener, and throws if called again.
 */
package com.bank.klxy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gongwen.marqueen.MarqueeView;
import com.zhy.autolayout.AutoLinearLayout;

public class PopularizeFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private PopularizeFragment target;

  /**
   * Kept so unbind can detach the click listener installed on the earnings row.
   */
  private View linearSyxqView;

  @UiThread
  public PopularizeFragment_ViewBinding(final PopularizeFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoLinearLayout.class);
    target.imgBannerPic = Utils.findRequiredViewAsType(source, R.id.img_banner_pic, "field 'imgBannerPic'", SimpleDraweeView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // Fetched untyped first because this one view serves both a field and a click method; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.linear_syxq, "field 'linearSyxq' and method 'onViewClicked'");
    target.linearSyxq = Utils.castView(view, R.id.linear_syxq, "field 'linearSyxq'", LinearLayout.class);
    linearSyxqView = view;
    // The debouncing listener drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_profit, "field 'tvTodayProfit'", TextView.class);
    target.tvYesterdayProfit = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_profit, "field 'tvYesterdayProfit'", TextView.class);
    target.rlPromotionPoster = Utils.findRequiredViewAsType(source, R.id.rl_promotion_poster, "field 'rlPromotionPoster'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.btn_send_invitations = Utils.findRequiredViewAsType(source, R.id.btn_send_invitations, "field 'btn_send_invitations'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularizeFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ll_root = null;
    target.imgBannerPic = null;
    target.marqueeView = null;
    target.linearSyxq = null;
    target.tvTodayProfit = null;
    target.tvYesterdayProfit = null;
    target.rlPromotionPoster = null;
    target.refreshLayout = null;
    target.btn_send_invitations = null;

    // Detaches the listener so the released view no longer calls back into the fragment.
    linearSyxqView.setOnClickListener(null);
    linearSyxqView = null;
  }
}
