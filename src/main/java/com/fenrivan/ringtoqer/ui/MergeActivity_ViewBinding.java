/*
 * Connects MergeActivity's view fields to the views in its layout by id and routes taps on the
 * merge text to onViewClicked. unbind reverses this, and it can run only once.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class MergeActivity_ViewBinding implements Unbinder {
  private MergeActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View tvMergeView;

  public MergeActivity_ViewBinding(final MergeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and to have the given type; otherwise it throws an
    // exception naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_merge, "field 'mRecyclerView'", RecyclerView.class);
    target.radioButtonStable = Utils.findRequiredViewAsType(source, R.id.radio_button_stable, "field 'radioButtonStable'", RadioButton.class);
    target.radioButtonFast = Utils.findRequiredViewAsType(source, R.id.radio_button_fast, "field 'radioButtonFast'", RadioButton.class);
    target.rgBt = Utils.findRequiredViewAsType(source, R.id.rg_bt, "field 'rgBt'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_merge, "field 'tvMerge' and method 'onViewClicked'");
    target.tvMerge = Utils.castView(view, R.id.tv_merge, "field 'tvMerge'", TextView.class);
    tvMergeView = view;
    // The debouncing listener drops repeated taps that come in quick succession, which keeps a
    // double tap from starting two merges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MergeActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
    target.radioButtonStable = null;
    target.radioButtonFast = null;
    target.rgBt = null;
    target.tvMerge = null;

    tvMergeView.setOnClickListener(null);
    tvMergeView = null;
  }
}
