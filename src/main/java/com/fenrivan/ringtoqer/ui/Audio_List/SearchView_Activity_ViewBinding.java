/*
 * Connects SearchView_Activity's toolbar and recyclerView fields to views found by id in a source
 * view, and sets them back to null on unbind.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class SearchView_Activity_ViewBinding implements Unbinder {
    private SearchView_Activity target;

    public SearchView_Activity_ViewBinding(SearchView_Activity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or wrong view type fails here, naming the
        // quoted field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchView_Activity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
