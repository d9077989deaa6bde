/*
 * Binds WorkAudioListActivity's toolbar and recyclerView fields to views found by R.id in the
 * given source view, and nulls them on unbind.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class WorkAudioListActivity_ViewBinding implements Unbinder {
    private WorkAudioListActivity target;

    public WorkAudioListActivity_ViewBinding(WorkAudioListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if its view is absent or has another
        // type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkAudioListActivity target = this.target;
        // Calling unbind twice throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
    }
}
