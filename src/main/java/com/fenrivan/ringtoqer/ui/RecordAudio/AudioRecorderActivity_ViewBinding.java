/*
 * Looks up the views of an audio recorder screen in a source view, stores them in the activity's
 * fields and sends clicks on the close and save buttons to the activity's one click handler. The
 * constructor does all the binding, and unbind reverses it. Unbind may run only once; a second
 * call throws.
 */
package com.fenrivan.ringtoqer.ui.RecordAudio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrivan.ringtoqer.R;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
  private AudioRecorderActivity target;

  /**
   * Kept so unbind can still reach the button to clear its listener after the activity's field is
   * nulled.
   */
  private View viewActionClose;

  private View viewActionSave;

  public AudioRecorderActivity_ViewBinding(final AudioRecorderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source, and uses the text to name the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.action_close, "field 'actionClose' and method 'onViewClicked'");
    target.actionClose = Utils.castView(view, R.id.action_close, "field 'actionClose'", ImageButton.class);
    viewActionClose = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, which must tell them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_save, "field 'actionSave' and method 'onViewClicked'");
    target.actionSave = Utils.castView(view, R.id.action_save, "field 'actionSave'", ImageButton.class);
    viewActionSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listeners, so no extra references are kept for unbind.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.restart = Utils.findRequiredViewAsType(source, R.id.restart, "field 'restart'", ImageButton.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", ImageButton.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageButton.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AudioRecorderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call fail the check above.
    this.target = null;

    target.actionClose = null;
    target.actionSave = null;
    target.status = null;
    target.restart = null;
    target.record = null;
    target.play = null;
    target.content = null;

    // Removing the listeners drops the views' path back to the activity through the anonymous
    // listeners.
    viewActionClose.setOnClickListener(null);
    viewActionClose = null;
    viewActionSave.setOnClickListener(null);
    viewActionSave = null;
  }
}
