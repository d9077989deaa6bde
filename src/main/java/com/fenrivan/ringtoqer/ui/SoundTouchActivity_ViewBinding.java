/*
 * Connects SoundTouchActivity's annotated fields to the views in its layout and routes play and
 * save clicks to onViewClicked. The constructor looks up each id inside the source view and stores
 * the result on the activity. A missing or wrongly typed view makes the lookup throw, and the
 * message names the field. The two clickable views are also kept here so unbind can detach their
 * listeners after it clears every field and drops the target.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class SoundTouchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private SoundTouchActivity target;

  /**
   * Held only so unbind can remove the click listener installed on it.
   */
  private View imPlayView;

  private View tvSaveView;

  public SoundTouchActivity_ViewBinding(final SoundTouchActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imPic = Utils.findRequiredViewAsType(source, R.id.im_pic, "field 'imPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvElse = Utils.findRequiredViewAsType(source, R.id.tv_else, "field 'tvElse'", TextView.class);
    target.pitchShow = Utils.findRequiredViewAsType(source, R.id.pitch_show, "field 'pitchShow'", TextView.class);
    target.pitchSeek = Utils.findRequiredViewAsType(source, R.id.pitch_seek, "field 'pitchSeek'", AppCompatSeekBar.class);
    target.tempoShow = Utils.findRequiredViewAsType(source, R.id.tempo_show, "field 'tempoShow'", TextView.class);
    target.tempoSeek = Utils.findRequiredViewAsType(source, R.id.tempo_seek, "field 'tempoSeek'", AppCompatSeekBar.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RadioButton.class);
    target.xhr = Utils.findRequiredViewAsType(source, R.id.xhr, "field 'xhr'", RadioButton.class);
    target.bsr = Utils.findRequiredViewAsType(source, R.id.bsr, "field 'bsr'", RadioButton.class);
    target.zxy = Utils.findRequiredViewAsType(source, R.id.zxy, "field 'zxy'", RadioButton.class);
    target.mhh = Utils.findRequiredViewAsType(source, R.id.mhh, "field 'mhh'", RadioButton.class);
    target.rgVoice = Utils.findRequiredViewAsType(source, R.id.rg_voice, "field 'rgVoice'", RadioGroup.class);
    target.playingTime = Utils.findRequiredViewAsType(source, R.id.playing_time, "field 'playingTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    target.row1 = Utils.findRequiredViewAsType(source, R.id.row1, "field 'row1'", TableRow.class);
    // im_play is looked up once as a plain View for the listener and then cast to ImageView for
    // the field; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'onViewClicked'");
    target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
    imPlayView = view;
    // The debouncing listener ignores a rapid second click, so a double tap on play does not
    // toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Save clicks go through the same onViewClicked switch, which picks exportAudio by the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SoundTouchActivity target = this.target;
    // A second unbind call fails at once instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imPic = null;
    target.tvName = null;
    target.tvElse = null;
    target.pitchShow = null;
    target.pitchSeek = null;
    target.tempoShow = null;
    target.tempoSeek = null;
    target.llChange = null;
    target.normal = null;
    target.xhr = null;
    target.bsr = null;
    target.zxy = null;
    target.mhh = null;
    target.rgVoice = null;
    target.playingTime = null;
    target.seekBar = null;
    target.totalTime = null;
    target.row1 = null;
    target.imPlay = null;
    target.tvSave = null;
    target.tools = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener objects.
    imPlayView.setOnClickListener(null);
    imPlayView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
