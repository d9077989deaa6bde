package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Forwards a row click to the FileAudioItemHandler with the position and views captured at
 * construction. The position is the bind-time value and is not recomputed on click.
 */
public final class FileAudioClickListener implements View.OnClickListener {
  private final FileAuidoListActivity.FileAudioItemHandler owner;

  private final int position;

  private final AVLoadingIndicatorView indicator;

  private final TextView firstText;

  private final TextView secondText;

  private final TextView thirdText;

  private final TextView fourthText;

  public FileAudioClickListener(FileAuidoListActivity.FileAudioItemHandler owner, int position,
      AVLoadingIndicatorView indicator, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    this.owner = owner;
    this.position = position;
    this.indicator = indicator;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public final void onClick(View view) {
    owner.onFileAudioItemClick(position, indicator, firstText, secondText, thirdText, fourthText, view);
  }
}
