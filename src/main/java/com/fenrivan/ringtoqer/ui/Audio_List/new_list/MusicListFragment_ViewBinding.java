/*
 * Connects ten RelativeLayout rows of a MusicListFragment layout to the fragment's fields and
 * sends a click on any of them to its onViewClicked method, and unbind undoes all of it. The
 * constructor looks up each row in the source view, writes it into the fragment and into a private
 * field here, and attaches a debouncing click listener. unbind may run once after construction: it
 * clears the fragment's fields, then detaches each listener through the private fields.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class MusicListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released,
   * which is how a second unbind is detected.
   */
  private MusicListFragment target;

  /**
   * Each of these ten fields holds the same view written into the fragment, kept so unbind can
   * remove its click listener after the fragment's field is cleared.
   */
  private View qqDownView;

  private View wyDownView;

  private View kgDownView;

  private View xmDownView;

  private View mgDownView;

  private View kwDownView;

  private View qqFileView;

  private View timFileView;

  private View wxFileView;

  private View luyinFileView;

  /**
   * source is the root view searched for every id; the target's fields are non-null only between
   * this constructor and unbind.
   */
  public MusicListFragment_ViewBinding(final MusicListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the description text, if the id is absent from source, so
    // binding stops here instead of leaving a null field; castView then checks the row is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_qq_dwon, "field 'rlQqDwon' and method 'onViewClicked'");
    target.rlQqDwon = Utils.castView(view, R.id.rl_qq_dwon, "field 'rlQqDwon'", RelativeLayout.class);
    qqDownView = view;
    // The debouncing listener lets only one click through per frame, so a quick double tap does
    // not call onViewClicked twice; the clicked view is passed on so the fragment can tell rows
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining nine rows repeat the same find, cast, store and listen steps with their own
    // ids.
    view = Utils.findRequiredView(source, R.id.rl_wy_dwon, "field 'rlWyDwon' and method 'onViewClicked'");
    target.rlWyDwon = Utils.castView(view, R.id.rl_wy_dwon, "field 'rlWyDwon'", RelativeLayout.class);
    wyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kg_dwon, "field 'rlKgDwon' and method 'onViewClicked'");
    target.rlKgDwon = Utils.castView(view, R.id.rl_kg_dwon, "field 'rlKgDwon'", RelativeLayout.class);
    kgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xm_dwon, "field 'rlXmDwon' and method 'onViewClicked'");
    target.rlXmDwon = Utils.castView(view, R.id.rl_xm_dwon, "field 'rlXmDwon'", RelativeLayout.class);
    xmDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mg_dwon, "field 'rlMgDwon' and method 'onViewClicked'");
    target.rlMgDwon = Utils.castView(view, R.id.rl_mg_dwon, "field 'rlMgDwon'", RelativeLayout.class);
    mgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kw_dwon, "field 'rlKwDwon' and method 'onViewClicked'");
    target.rlKwDwon = Utils.castView(view, R.id.rl_kw_dwon, "field 'rlKwDwon'", RelativeLayout.class);
    kwDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq_file, "field 'rlQqFile' and method 'onViewClicked'");
    target.rlQqFile = Utils.castView(view, R.id.rl_qq_file, "field 'rlQqFile'", RelativeLayout.class);
    qqFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tim_file, "field 'rlTimFile' and method 'onViewClicked'");
    target.rlTimFile = Utils.castView(view, R.id.rl_tim_file, "field 'rlTimFile'", RelativeLayout.class);
    timFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_file, "field 'rlWxFile' and method 'onViewClicked'");
    target.rlWxFile = Utils.castView(view, R.id.rl_wx_file, "field 'rlWxFile'", RelativeLayout.class);
    wxFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_luyin_file, "field 'rlLuyinFile' and method 'onViewClicked'");
    target.rlLuyinFile = Utils.castView(view, R.id.rl_luyin_file, "field 'rlLuyinFile'", RelativeLayout.class);
    luyinFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MusicListFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlQqDwon = null;
    target.rlWyDwon = null;
    target.rlKgDwon = null;
    target.rlXmDwon = null;
    target.rlMgDwon = null;
    target.rlKwDwon = null;
    target.rlQqFile = null;
    target.rlTimFile = null;
    target.rlWxFile = null;
    target.rlLuyinFile = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were nulled just above.
    qqDownView.setOnClickListener(null);
    qqDownView = null;
    wyDownView.setOnClickListener(null);
    wyDownView = null;
    kgDownView.setOnClickListener(null);
    kgDownView = null;
    xmDownView.setOnClickListener(null);
    xmDownView = null;
    mgDownView.setOnClickListener(null);
    mgDownView = null;
    kwDownView.setOnClickListener(null);
    kwDownView = null;
    qqFileView.setOnClickListener(null);
    qqFileView = null;
    timFileView.setOnClickListener(null);
    timFileView = null;
    wxFileView.setOnClickListener(null);
    wxFileView = null;
    luyinFileView.setOnClickListener(null);
    luyinFileView = null;
  }
}
