/*
 * Binds MainActivity's thirteen @BindView fields to the inflated layout and routes clicks from
 * eleven of those views to its onClick, as a ButterKnife Unbinder. Each lookup is required, so a
 * missing or mistyped id stops binding with an exception. Every clickable view is looked up once,
 * cast into the activity's field and given a debouncing listener. The clickable views are also
 * stored here so unbind can detach them after clearing the activity's fields. unbind may run only
 * once.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.ViewPageBanner.SimpleViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind. The check in unbind depends on this.
   */
  private MainActivity target;

  /**
   * One private field for each of the eleven clickable views. Each is held only so unbind can
   * remove that view's listener.
   */
  private View view2131296420;

  private View view2131296294;

  private View view2131296296;

  private View view2131296297;

  private View view2131296295;

  private View view2131296453;

  private View view2131296450;

  private View view2131296451;

  private View view2131296458;

  private View view2131296452;

  private View view2131296461;

  /**
   * target is final so each anonymous listener can capture it. Until unbind, each clickable view
   * therefore keeps the activity reachable.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // simpleSlider and nestedScrollChild take no clicks. They are looked up typed in one step, and
    // no listener field is kept for them.
    target.simpleSlider = Utils.findRequiredViewAsType(source, R.id.simpleSlider, "field 'simpleSlider'", SimpleViewPager.class);
    view = Utils.findRequiredView(source, R.id.im_web, "field 'imWeb' and method 'onClick'");
    target.imWeb = Utils.castView(view, R.id.im_web, "field 'imWeb'", ImageView.class);
    view2131296420 = view;
    // Every listener forwards to the single onClick, which switches on the view id. A new
    // clickable id needs a matching case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_audio_cut, "field 'aivAudioCut' and method 'onClick'");
    target.aivAudioCut = Utils.castView(view, R.id.aiv_audio_cut, "field 'aivAudioCut'", AppCompatImageView.class);
    view2131296294 = view;
    // The debouncing gate is shared by all these listeners. After a tap on one entry, a tap on any
    // other before the main thread's next message is dropped, so a quick double tap starts at most
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_audio_merge, "field 'aivAudioMerge' and method 'onClick'");
    target.aivAudioMerge = Utils.castView(view, R.id.aiv_audio_merge, "field 'aivAudioMerge'", AppCompatImageView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_audio_mix, "field 'aivAudioMix' and method 'onClick'");
    target.aivAudioMix = Utils.castView(view, R.id.aiv_audio_mix, "field 'aivAudioMix'", AppCompatImageView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_audio_extract, "field 'aivAudioExtract' and method 'onClick'");
    target.aivAudioExtract = Utils.castView(view, R.id.aiv_audio_extract, "field 'aivAudioExtract'", AppCompatImageView.class);
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_danru, "field 'llDanru' and method 'onClick'");
    target.llDanru = Utils.castView(view, R.id.ll_danru, "field 'llDanru'", LinearLayout.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_change, "field 'llAudioChange' and method 'onClick'");
    target.llAudioChange = Utils.castView(view, R.id.ll_audio_change, "field 'llAudioChange'", LinearLayout.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_recorde, "field 'llAudioRecorde' and method 'onClick'");
    target.llAudioRecorde = Utils.castView(view, R.id.ll_audio_recorde, "field 'llAudioRecorde'", LinearLayout.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_center, "field 'llMineCenter' and method 'onClick'");
    target.llMineCenter = Utils.castView(view, R.id.ll_mine_center, "field 'llMineCenter'", LinearLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Placed among the clickable lookups. Order does not matter because each lookup reads source
    // independently.
    target.nestedScrollChild = Utils.findRequiredViewAsType(source, R.id.nested_scroll_child, "field 'nestedScrollChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onClick'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wode, "field 'llWode' and method 'onClick'");
    target.llWode = Utils.castView(view, R.id.ll_wode, "field 'llWode'", LinearLayout.class);
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirteen injected fields. MainActivity code that runs after this, such as
    // initView touching imWeb or simpleSlider, would see null.
    target.simpleSlider = null;
    target.imWeb = null;
    target.aivAudioCut = null;
    target.aivAudioMerge = null;
    target.aivAudioMix = null;
    target.aivAudioExtract = null;
    target.llDanru = null;
    target.llAudioChange = null;
    target.llAudioRecorde = null;
    target.llMineCenter = null;
    target.nestedScrollChild = null;
    target.llChange = null;
    target.llWode = null;

    // For each view, the listener is removed first, which breaks the link back to the captured
    // activity. The field is nulled next, which drops this binding's own reference to the view.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    // The last of the eleven pairs. A clickable view added in the constructor needs a matching
    // pair here, or its listener stays attached.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
