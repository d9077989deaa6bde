/*
 * Connects CreationListActivity's toolbar, recycler view, action bar and its cancel, select-all
 * and delete texts to the layout. It sends clicks on those three texts to the one onViewClicked,
 * which switches on the view id. unbind nulls the six fields, then detaches the three listeners
 * through references kept here. It throws if called after the bindings are already cleared.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class CreationListActivity_ViewBinding implements Unbinder {
    private CreationListActivity target;

    /**
     * References to the three clickable views, kept so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View viewCancle;
    private View viewSelectAll;
    private View viewDeldet;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails during binding instead
     * of leaving a field null.
     */
    public CreationListActivity_ViewBinding(final CreationListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        viewCancle = view;
        // Cancel, select-all and delete each get their own debouncing listener, but all three call
        // the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deldet, "field 'tvDeldet' and method 'onViewClicked'");
        target.tvDeldet = Utils.castView(view, R.id.tv_deldet, "field 'tvDeldet'", TextView.class);
        viewDeldet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llHandle is only looked up here; the activity shows and hides it itself as the mode
        // changes.
        target.llHandle = Utils.findRequiredViewAsType(source, R.id.ll_handle, "field 'llHandle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is captured and then cleared first, so a second unbind finds null and throws
        // instead of touching the activity again.
        CreationListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tvCancle = null;
        target.tvSelectAll = null;
        target.tvDeldet = null;
        target.llHandle = null;

        // Listeners are detached only after the fields are cleared, and only through the saved
        // view references.
        viewCancle.setOnClickListener(null);
        viewCancle = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewDeldet.setOnClickListener(null);
        viewDeldet = null;
    }
}
