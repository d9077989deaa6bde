/*
 * ButterKnife view binding for the list screen. The constructor finds the toolbar and recyclerview
 * views in the source view and assigns them to the activity's fields, failing if either is
 * missing. unbind clears both fields and can run only once.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class FileAuidoListActivity_ViewBinding implements Unbinder {
  private FileAuidoListActivity target;

  public FileAuidoListActivity_ViewBinding(FileAuidoListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileAuidoListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecyclerView = null;
  }
}
