/*
 * Binds LongPicActivity's view fields and its click handling to an inflated view tree, under
 * ButterKnife's Unbinder contract. The constructor resolves each view from source and stores it on
 * the target. Three of those views also get a debouncing listener that forwards to the target's
 * onViewClicked. unbind undoes all of this, and it may run only once.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenrivan.ringtoqer.R;

public class LongPicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on that null to detect a second call.
   */
  private LongPicActivity target;

  /**
   * Kept only so unbind can detach this view's listener. The two fields below serve the same
   * purpose for their views.
   */
  private View view2131296392;

  private View view2131296770;

  private View view2131296706;

  /**
   * Every lookup is required. ButterKnife's Utils throws IllegalStateException naming the field
   * when an id is absent from source or has the wrong type, so a bad layout fails here instead of
   * leaving a null field.
   */
  public LongPicActivity_ViewBinding(final LongPicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imLong1 = Utils.findRequiredViewAsType(source, R.id.im_long_1, "field 'imLong1'", SubsamplingScaleImageView.class);
    target.imLong2 = Utils.findRequiredViewAsType(source, R.id.im_long_2, "field 'imLong2'", SubsamplingScaleImageView.class);
    target.imLong3 = Utils.findRequiredViewAsType(source, R.id.im_long_3, "field 'imLong3'", SubsamplingScaleImageView.class);
    target.imLong4 = Utils.findRequiredViewAsType(source, R.id.im_long_4, "field 'imLong4'", SubsamplingScaleImageView.class);
    target.top1 = Utils.findRequiredViewAsType(source, R.id.top1, "field 'top1'", RadioButton.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.top2, "field 'top2'", RadioButton.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.top3, "field 'top3'", RadioButton.class);
    target.rgWay = Utils.findRequiredViewAsType(source, R.id.rg_way, "field 'rgWay'", RadioGroup.class);
    target.blow1 = Utils.findRequiredViewAsType(source, R.id.blow1, "field 'blow1'", RadioButton.class);
    target.blow2 = Utils.findRequiredViewAsType(source, R.id.blow2, "field 'blow2'", RadioButton.class);
    target.blow3 = Utils.findRequiredViewAsType(source, R.id.blow3, "field 'blow3'", RadioButton.class);
    target.blow4 = Utils.findRequiredViewAsType(source, R.id.blow4, "field 'blow4'", RadioButton.class);
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rg_level, "field 'rgLevel'", RadioGroup.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", EditText.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", EditText.class);
    // The view is found untyped so that the same View receives both the cast field value and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    view2131296392 = view;
    // ButterKnife's debouncing gate is shared by all such listeners. A second tap on any of the
    // three views, arriving before the first tap's re-enable post runs, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same onViewClicked with the clicked view, so the target must
        // tell them apart from v itself.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_submit, "field 'viewSubmit' and method 'onViewClicked'");
    target.viewSubmit = Utils.castView(view, R.id.view_submit, "field 'viewSubmit'", TextView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LongPicActivity target = this.target;
    // A repeated unbind throws rather than doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds these views, and any of its code that reads these
    // fields gets null.
    target.toolbar = null;
    target.imLong1 = null;
    target.imLong2 = null;
    target.imLong3 = null;
    target.imLong4 = null;
    target.top1 = null;
    target.top2 = null;
    target.top3 = null;
    target.rgWay = null;
    target.blow1 = null;
    target.blow2 = null;
    target.blow3 = null;
    target.blow4 = null;
    target.rgLevel = null;
    target.viewPhone = null;
    target.viewName = null;
    target.getCode = null;
    target.viewSubmit = null;
    target.tvCopy = null;

    // Clearing the listener drops the view's hold on the anonymous class that captures target.
    // Nulling the field then releases the view from this binding.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
