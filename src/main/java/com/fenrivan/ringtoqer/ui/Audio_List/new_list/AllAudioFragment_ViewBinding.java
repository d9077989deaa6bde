/*
 * Assigns the fragment's annotated fields from the inflated layout and sends clicks on the find
 * button to onViewClicked; unbind releases both.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class AllAudioFragment_ViewBinding implements Unbinder {
  private AllAudioFragment target;

  private View tvFindView;

  /**
   * Each required lookup throws, naming the field, if the layout lacks that id, so every bound id
   * must exist.
   */
  public AllAudioFragment_ViewBinding(final AllAudioFragment target, View source) {
    this.target = target;

    View view;
    target.imSearch = Utils.findRequiredViewAsType(source, R.id.im_search, "field 'imSearch'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvFindView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.tvIng = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tvIng'", TextView.class);
    target.ll_Ing = Utils.findRequiredViewAsType(source, R.id.ll_Ing, "field 'll_Ing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllAudioFragment target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment checks ll_Ing for null after its view is destroyed.
    target.imSearch = null;
    target.etContent = null;
    target.tvFind = null;
    target.recyclerView = null;
    target.progressBar1 = null;
    target.tvIng = null;
    target.ll_Ing = null;

    tvFindView.setOnClickListener(null);
    tvFindView = null;
  }
}
