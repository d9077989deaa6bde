/*
 * Connects BlankActivity's toolbar, two pickers and OK text to the views in its layout and sends
 * clicks on the OK text to onViewClicked. unbind nulls those fields and detaches the listener; it
 * works only once and throws on a second call.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.EasyPickerView;

public class BlankActivity_ViewBinding implements Unbinder {
    private BlankActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's okTv field is cleared.
     */
    private View viewOkTv;

    public BlankActivity_ViewBinding(final BlankActivity target, View source) {
        this.target = target;

        View view;
        // Only ok_tv gets a listener. The pickers and toolbar are plain required lookups.
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'onViewClicked'");
        target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
        viewOkTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.epv2 = Utils.findRequiredViewAsType(source, R.id.epv2, "field 'epv2'", EasyPickerView.class);
        target.epv3 = Utils.findRequiredViewAsType(source, R.id.epv3, "field 'epv3'", EasyPickerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a repeated unbind throws here.
        BlankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.okTv = null;
        target.epv2 = null;
        target.epv3 = null;
        target.toolbar = null;

        viewOkTv.setOnClickListener(null);
        viewOkTv = null;
    }
}
