/*
 * Wires the audio cut screen's views into AudioCutActivity and later takes them back out. The
 * constructor looks up each view by id in the source view and stores it in the matching field of
 * the target. For sixteen clickable views it also keeps a private reference and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this: it clears every
 * target field, detaches each listener and drops the private references. The constructor runs
 * once, and unbind may follow at most once, since a second call throws.
 */
package com.fenrivan.ringtoqer.ui;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.widegt.AudioEditView;

public class AudioCutActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and a null here is what makes a second
   * unbind throw.
   */
  private AudioCutActivity target;

  /**
   * This field and the fifteen View fields below hold the clickable views. They exist only so
   * unbind can remove their listeners, because the target's own fields are cleared before that
   * step and can no longer reach the views.
   */
  private View imStartReduceView;

  private View changeStartTimeView;

  private View imStartAddView;

  private View imEndReduceView;

  private View changeEndTimeView;

  private View imEndAddView;

  private View imPlayView;

  private View tvSaveView;

  private View tvDeldetView;

  private View viewCheckView;

  private View danChuAddView;

  private View danRuAddView;

  private View danChuSubView;

  private View danRuSubView;

  private View viewSetStartTimeView;

  private View viewSetEndTimeView;

  /**
   * Every lookup runs eagerly here, so a layout missing any of these ids fails in the constructor
   * rather than on first use. Each listener captures target, so until unbind detaches them, the
   * views keep the activity reachable.
   */
  public AudioCutActivity_ViewBinding(final AudioCutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it. If the id is absent or the view
    // has another type, it throws IllegalStateException naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.audioEditView = Utils.findRequiredViewAsType(source, R.id.audio_edit_view, "field 'audioEditView'", AudioEditView.class);
    target.layoutAudioEdit = Utils.findRequiredViewAsType(source, R.id.layout_audio_edit, "field 'layoutAudioEdit'", RelativeLayout.class);
    // Clickable views take two steps. findRequiredView fetches the untyped view, which is kept in
    // a private field for unbind, and castView then checks its type for the target field. The
    // description names both the field and the click method, so an error message points at either.
    view = Utils.findRequiredView(source, R.id.im_start_reduce, "field 'imStartReduce' and method 'onViewClicked'");
    target.imStartReduce = Utils.castView(view, R.id.im_start_reduce, "field 'imStartReduce'", ImageView.class);
    imStartReduceView = view;
    // DebouncingOnClickListener hands a click to doClick only while no other debounced click is
    // pending, so a rapid double tap reaches onViewClicked once. All sixteen listeners call the
    // same onViewClicked, which must tell the buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, keep and forward steps as above. Each remaining clickable view repeats
    // them with its own id and field.
    view = Utils.findRequiredView(source, R.id.change_start_time, "field 'changeStartTime' and method 'onViewClicked'");
    target.changeStartTime = Utils.castView(view, R.id.change_start_time, "field 'changeStartTime'", TextView.class);
    changeStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_start_add, "field 'imStartAdd' and method 'onViewClicked'");
    target.imStartAdd = Utils.castView(view, R.id.im_start_add, "field 'imStartAdd'", ImageView.class);
    imStartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_end_reduce, "field 'imEndReduce' and method 'onViewClicked'");
    target.imEndReduce = Utils.castView(view, R.id.im_end_reduce, "field 'imEndReduce'", ImageView.class);
    imEndReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_end_time, "field 'changeEndTime' and method 'onViewClicked'");
    target.changeEndTime = Utils.castView(view, R.id.change_end_time, "field 'changeEndTime'", TextView.class);
    changeEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_end_add, "field 'imEndAdd' and method 'onViewClicked'");
    target.imEndAdd = Utils.castView(view, R.id.im_end_add, "field 'imEndAdd'", ImageView.class);
    imEndAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The volume and step labels and seek bars are bound as fields only. Any listener on them has
    // to be attached by the activity itself.
    target.tvVoiceVolume = Utils.findRequiredViewAsType(source, R.id.tv_voice_volume, "field 'tvVoiceVolume'", TextView.class);
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sbVolume'", AppCompatSeekBar.class);
    target.tvVoiceStep = Utils.findRequiredViewAsType(source, R.id.tv_voice_step, "field 'tvVoiceStep'", TextView.class);
    target.sbVoiceStep = Utils.findRequiredViewAsType(source, R.id.sb_voice_step, "field 'sbVoiceStep'", AppCompatSeekBar.class);
    // The five format radio buttons and their RadioGroup get fields but no click handler here, so
    // selection changes are not routed through onViewClicked.
    target.Format_mp3 = Utils.findRequiredViewAsType(source, R.id.Format_mp3, "field 'Format_mp3'", RadioButton.class);
    target.Format_aac = Utils.findRequiredViewAsType(source, R.id.Format_aac, "field 'Format_aac'", RadioButton.class);
    target.Format_m4a = Utils.findRequiredViewAsType(source, R.id.Format_m4a, "field 'Format_m4a'", RadioButton.class);
    target.Format_wav = Utils.findRequiredViewAsType(source, R.id.Format_wav, "field 'Format_wav'", RadioButton.class);
    target.Format_flac = Utils.findRequiredViewAsType(source, R.id.Format_flac, "field 'Format_flac'", RadioButton.class);
    target.rgFormat = Utils.findRequiredViewAsType(source, R.id.rg_format, "field 'rgFormat'", RadioGroup.class);
    // The play, save and tvDeldet views forward to onViewClicked in the same way as the time
    // controls.
    view = Utils.findRequiredView(source, R.id.im_play, "field 'imPlay' and method 'onViewClicked'");
    target.imPlay = Utils.castView(view, R.id.im_play, "field 'imPlay'", ImageView.class);
    imPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deldet, "field 'tvDeldet' and method 'onViewClicked'");
    target.tvDeldet = Utils.castView(view, R.id.tv_deldet, "field 'tvDeldet'", TextView.class);
    tvDeldetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_check, "field 'viewCheck' and method 'onViewClicked'");
    // viewCheck is cast to a RelativeLayout, so the whole layout, not a single button, is the
    // click target.
    target.viewCheck = Utils.castView(view, R.id.view_check, "field 'viewCheck'", RelativeLayout.class);
    viewCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These non-clickable views, bound in the middle of the clickable run, use the one-step typed
    // lookup and get no private reference.
    target.viewSet = Utils.findRequiredViewAsType(source, R.id.view_set, "field 'viewSet'", LinearLayout.class);
    target.viewText = Utils.findRequiredViewAsType(source, R.id.view_text, "field 'viewText'", TextView.class);
    target.tv_currentPosition_time = Utils.findRequiredViewAsType(source, R.id.tv_currentPosition_time, "field 'tv_currentPosition_time'", TextView.class);
    target.viewImg = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'viewImg'", ImageView.class);
    // The four danChu and danRu add and sub image views each get their own listener. Like every
    // other listener here, each one still calls the one shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.danChuAdd, "field 'danChuAdd' and method 'onViewClicked'");
    target.danChuAdd = Utils.castView(view, R.id.danChuAdd, "field 'danChuAdd'", ImageView.class);
    danChuAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewIm = Utils.findRequiredViewAsType(source, R.id.view_im, "field 'viewIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.danRuAdd, "field 'danRuAdd' and method 'onViewClicked'");
    target.danRuAdd = Utils.castView(view, R.id.danRuAdd, "field 'danRuAdd'", ImageView.class);
    danRuAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danChuSub, "field 'danChuSub' and method 'onViewClicked'");
    target.danChuSub = Utils.castView(view, R.id.danChuSub, "field 'danChuSub'", ImageView.class);
    danChuSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.danRuSub, "field 'danRuSub' and method 'onViewClicked'");
    target.danRuSub = Utils.castView(view, R.id.danRuSub, "field 'danRuSub'", ImageView.class);
    danRuSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewDanRu = Utils.findRequiredViewAsType(source, R.id.view_danRu, "field 'viewDanRu'", TextView.class);
    target.viewDanChu = Utils.findRequiredViewAsType(source, R.id.view_danChu, "field 'viewDanChu'", TextView.class);
    // The last two clickable views are TextViews, and they follow the same keep and forward
    // pattern as the image buttons.
    view = Utils.findRequiredView(source, R.id.viewSetStartTime, "field 'viewSetStartTime' and method 'onViewClicked'");
    target.viewSetStartTime = Utils.castView(view, R.id.viewSetStartTime, "field 'viewSetStartTime'", TextView.class);
    viewSetStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewSetEndTime, "field 'viewSetEndTime' and method 'onViewClicked'");
    target.viewSetEndTime = Utils.castView(view, R.id.viewSetEndTime, "field 'viewSetEndTime'", TextView.class);
    viewSetEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor bound. The target's view fields are cleared first, and
   * then the listeners are detached through the private references.
   */
  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the clearing below still has the
    // activity to work on.
    AudioCutActivity target = this.target;
    // A null target means unbind has already run. Throwing here stops a second call before it
    // reaches the already-nulled private view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty-nine target fields, so the activity no longer holds any view after unbind.
    // Activity code that touches them later sees null.
    target.toolbar = null;
    target.tvStartTime = null;
    target.tvSelectTime = null;
    target.tvEndTime = null;
    target.audioEditView = null;
    target.layoutAudioEdit = null;
    target.imStartReduce = null;
    target.changeStartTime = null;
    target.imStartAdd = null;
    target.imEndReduce = null;
    target.changeEndTime = null;
    target.imEndAdd = null;
    target.tvVoiceVolume = null;
    target.sbVolume = null;
    target.tvVoiceStep = null;
    target.sbVoiceStep = null;
    target.Format_mp3 = null;
    target.Format_aac = null;
    target.Format_m4a = null;
    target.Format_wav = null;
    target.Format_flac = null;
    target.rgFormat = null;
    target.imPlay = null;
    target.tvSave = null;
    target.tvDeldet = null;
    target.viewCheck = null;
    target.viewSet = null;
    target.viewText = null;
    target.tv_currentPosition_time = null;
    target.viewImg = null;
    target.danChuAdd = null;
    target.viewIm = null;
    target.danRuAdd = null;
    target.danChuSub = null;
    target.danRuSub = null;
    target.viewDanRu = null;
    target.viewDanChu = null;
    target.viewSetStartTime = null;
    target.viewSetEndTime = null;

    // Detaching each listener drops the activity reference that the listener captured, and then
    // the private reference is cleared. After the null check, all sixteen fields are non-null
    // here, because the constructor assigned each of them.
    imStartReduceView.setOnClickListener(null);
    imStartReduceView = null;
    changeStartTimeView.setOnClickListener(null);
    changeStartTimeView = null;
    imStartAddView.setOnClickListener(null);
    imStartAddView = null;
    imEndReduceView.setOnClickListener(null);
    imEndReduceView = null;
    changeEndTimeView.setOnClickListener(null);
    changeEndTimeView = null;
    imEndAddView.setOnClickListener(null);
    imEndAddView = null;
    imPlayView.setOnClickListener(null);
    imPlayView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvDeldetView.setOnClickListener(null);
    tvDeldetView = null;
    viewCheckView.setOnClickListener(null);
    viewCheckView = null;
    danChuAddView.setOnClickListener(null);
    danChuAddView = null;
    danRuAddView.setOnClickListener(null);
    danRuAddView = null;
    danChuSubView.setOnClickListener(null);
    danChuSubView = null;
    danRuSubView.setOnClickListener(null);
    danRuSubView = null;
    viewSetStartTimeView.setOnClickListener(null);
    viewSetStartTimeView = null;
    viewSetEndTimeView.setOnClickListener(null);
    viewSetEndTimeView = null;
  }
}
