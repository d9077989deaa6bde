/*
 * Binds PayVipActivity's views and click handlers from a root view and releases them again. The
 * constructor looks up each required id, casts the view into the matching target field, and for
 * the six clickable views keeps its own reference and installs a debouncing listener that forwards
 * to onViewClicked. unbind clears the target's fields and then those listeners, and works once per
 * binding.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class PayVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on it to reject a second call.
   */
  private PayVipActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View rlWechatView;
  private View rlAlipayView;
  private View rlMonthView;
  private View rlHalfView;
  private View rlYearsView;
  private View tvBuyView;

  public PayVipActivity_ViewBinding(final PayVipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the target field,
    // stored in its own field and given a listener.
    View view;
    // The description string is used in the error raised when the view is missing or of the wrong
    // type.
    target.wechatSelect = Utils.findRequiredViewAsType(source, R.id.wechat_select, "field 'wechatSelect'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a double tap on any
    // of these views from calling onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alipaySelect = Utils.findRequiredViewAsType(source, R.id.alipay_select, "field 'alipaySelect'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvMonthName = Utils.findRequiredViewAsType(source, R.id.tv_month_name, "field 'tvMonthName'", TextView.class);
    target.tvMonthPrice = Utils.findRequiredViewAsType(source, R.id.tv_month_price, "field 'tvMonthPrice'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_month, "field 'rlMonth' and method 'onViewClicked'");
    target.rlMonth = Utils.castView(view, R.id.rl_month, "field 'rlMonth'", RelativeLayout.class);
    rlMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHalfName = Utils.findRequiredViewAsType(source, R.id.tv_half_name, "field 'tvHalfName'", TextView.class);
    target.tvHalfPrice = Utils.findRequiredViewAsType(source, R.id.tv_half_price, "field 'tvHalfPrice'", TextView.class);
    target.tvHalf = Utils.findRequiredViewAsType(source, R.id.tv_half, "field 'tvHalf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_half, "field 'rlHalf' and method 'onViewClicked'");
    target.rlHalf = Utils.castView(view, R.id.rl_half, "field 'rlHalf'", RelativeLayout.class);
    rlHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearsName = Utils.findRequiredViewAsType(source, R.id.tv_years_name, "field 'tvYearsName'", TextView.class);
    target.tvYearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_years_price, "field 'tvYearsPrice'", TextView.class);
    target.tvYears = Utils.findRequiredViewAsType(source, R.id.tv_years, "field 'tvYears'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_years, "field 'rlYears' and method 'onViewClicked'");
    target.rlYears = Utils.castView(view, R.id.rl_years, "field 'rlYears'", RelativeLayout.class);
    rlYearsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was cleared by the first.
   */
  @Override
  public void unbind() {
    PayVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatSelect = null;
    target.rlWechat = null;
    target.alipaySelect = null;
    target.rlAlipay = null;
    target.toolbar = null;
    target.tvLogo = null;
    target.tvMonthName = null;
    target.tvMonthPrice = null;
    target.tvMonth = null;
    target.rlMonth = null;
    target.tvHalfName = null;
    target.tvHalfPrice = null;
    target.tvHalf = null;
    target.rlHalf = null;
    target.tvYearsName = null;
    target.tvYearsPrice = null;
    target.tvYears = null;
    target.rlYears = null;
    target.tvBuy = null;

    // Passing null drops each view's reference to its anonymous listener, and through it to the
    // activity the listener calls.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    rlMonthView.setOnClickListener(null);
    rlMonthView = null;
    rlHalfView.setOnClickListener(null);
    rlHalfView = null;
    rlYearsView.setOnClickListener(null);
    rlYearsView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
