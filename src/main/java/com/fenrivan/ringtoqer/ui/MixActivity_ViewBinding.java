/*
 * Connects MixActivity's view fields to its layout by id: two sets of name, volume, seek and
 * range-time views (the second set uses the T suffix), the playback controls and the mode options.
 * Two views get click handlers, the play icon and the merge text. Both call the same
 * onViewClicked(View) with the tapped view as its argument. unbind sets every field to null,
 * removes both listeners and refuses a second call.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.WindowedSeekBar;

public class MixActivity_ViewBinding implements Unbinder {
  private MixActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View musicPlayView;

  private View tvMergeView;

  public MixActivity_ViewBinding(final MixActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.musicName = Utils.findRequiredViewAsType(source, R.id.music_name, "field 'musicName'", TextView.class);
    target.musicVoice = Utils.findRequiredViewAsType(source, R.id.music_voice, "field 'musicVoice'", TextView.class);
    target.musicSeek = Utils.findRequiredViewAsType(source, R.id.music_seek, "field 'musicSeek'", AppCompatSeekBar.class);
    target.videorageLeftthumbTime = Utils.findRequiredViewAsType(source, R.id.videorage_leftthumb_time, "field 'videorageLeftthumbTime'", TextView.class);
    target.videorageRightthumbTime = Utils.findRequiredViewAsType(source, R.id.videorage_rightthumb_time, "field 'videorageRightthumbTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", WindowedSeekBar.class);
    target.musicNameT = Utils.findRequiredViewAsType(source, R.id.music_name_t, "field 'musicNameT'", TextView.class);
    target.musicVoiceT = Utils.findRequiredViewAsType(source, R.id.music_voice_t, "field 'musicVoiceT'", TextView.class);
    target.musicSeekT = Utils.findRequiredViewAsType(source, R.id.music_seek_t, "field 'musicSeekT'", AppCompatSeekBar.class);
    target.videorageLeftthumbTimeT = Utils.findRequiredViewAsType(source, R.id.videorage_leftthumb_time_t, "field 'videorageLeftthumbTimeT'", TextView.class);
    target.videorageRightthumbTimeT = Utils.findRequiredViewAsType(source, R.id.videorage_rightthumb_time_t, "field 'videorageRightthumbTimeT'", TextView.class);
    target.seekBarT = Utils.findRequiredViewAsType(source, R.id.seekBar_t, "field 'seekBarT'", WindowedSeekBar.class);
    view = Utils.findRequiredView(source, R.id.music_play, "field 'musicPlay' and method 'onViewClicked'");
    target.musicPlay = Utils.castView(view, R.id.music_play, "field 'musicPlay'", ImageView.class);
    musicPlayView = view;
    // The debounced listener passes the tapped view on, so onViewClicked can tell the play icon
    // from the merge text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.palyStartTime = Utils.findRequiredViewAsType(source, R.id.paly_start_time, "field 'palyStartTime'", TextView.class);
    target.playEndTime = Utils.findRequiredViewAsType(source, R.id.play_end_time, "field 'playEndTime'", TextView.class);
    target.playSeekbar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'playSeekbar'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_merge, "field 'tvMerge' and method 'onViewClicked'");
    target.tvMerge = Utils.castView(view, R.id.tv_merge, "field 'tvMerge'", TextView.class);
    tvMergeView = view;
    // This is the same handler as for music_play. The view argument is the only thing that tells
    // the two taps apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgBt = Utils.findRequiredViewAsType(source, R.id.rg_bt, "field 'rgBt'", RadioGroup.class);
    target.radioButtonLong = Utils.findRequiredViewAsType(source, R.id.radioButton_long, "field 'radioButtonLong'", RadioButton.class);
    target.radioButtonShort = Utils.findRequiredViewAsType(source, R.id.radioButton_short, "field 'radioButtonShort'", RadioButton.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MixActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.musicName = null;
    target.musicVoice = null;
    target.musicSeek = null;
    target.videorageLeftthumbTime = null;
    target.videorageRightthumbTime = null;
    target.seekBar = null;
    target.musicNameT = null;
    target.musicVoiceT = null;
    target.musicSeekT = null;
    target.videorageLeftthumbTimeT = null;
    target.videorageRightthumbTimeT = null;
    target.seekBarT = null;
    target.musicPlay = null;
    target.palyStartTime = null;
    target.playEndTime = null;
    target.playSeekbar = null;
    target.tvMerge = null;
    target.rgBt = null;
    target.radioButtonLong = null;
    target.radioButtonShort = null;
    target.cbSelect = null;
    target.llSelect = null;

    // The listeners are removed before the references are dropped, so neither view keeps a path
    // back to the activity.
    musicPlayView.setOnClickListener(null);
    musicPlayView = null;
    tvMergeView.setOnClickListener(null);
    tvMergeView = null;
  }
}
