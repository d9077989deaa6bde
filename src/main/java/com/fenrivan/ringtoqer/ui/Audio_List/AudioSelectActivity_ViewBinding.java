/*
 * Binds AudioSelectActivity's toolbar and list fields to views found by id in the given source
 * view, and nulls them again on unbind.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AudioSelectActivity_ViewBinding implements Unbinder {
  private AudioSelectActivity target;

  public AudioSelectActivity_ViewBinding(AudioSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or of the wrong type, and the field text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131296665, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296524, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AudioSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
