/*
 * Binds the toolbar, tab layout, pager, selection bar and its two buttons in a
 * TabAudioListActivity layout to the activity's fields, and forwards clicks on the two buttons to
 * its onViewClicked. Views without a click binding are looked up and type-checked in one call. The
 * two clickable ones are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class TabAudioListActivity_ViewBinding implements Unbinder {
  private TabAudioListActivity target;

  private View itemCheckNumberView;

  private View itemNextView;

  public TabAudioListActivity_ViewBinding(final TabAudioListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, so a
    // mismatched layout stops binding here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.item_check_number, "field 'itemCheckNumber' and method 'onViewClicked'");
    target.itemCheckNumber = Utils.castView(view, R.id.item_check_number, "field 'itemCheckNumber'", TextView.class);
    itemCheckNumberView = view;
    // Both buttons share onViewClicked, which tells them apart by the clicked view's id; the
    // debouncing listener passes at most one click per frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_next, "field 'itemNext' and method 'onViewClicked'");
    target.itemNext = Utils.castView(view, R.id.item_next, "field 'itemNext'", TextView.class);
    itemNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TabAudioListActivity target = this.target;
    // Calling unbind twice throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.itemCheckNumber = null;
    target.itemNext = null;
    target.rlMultiple = null;

    itemCheckNumberView.setOnClickListener(null);
    itemCheckNumberView = null;
    itemNextView.setOnClickListener(null);
    itemNextView = null;
  }
}
