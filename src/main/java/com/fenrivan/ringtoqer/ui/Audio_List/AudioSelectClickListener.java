package com.fenrivan.ringtoqer.ui.Audio_List;

import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Row click listener that keeps the row's position and views from construction time and passes
 * them with the clicked view to AudioSelectHandler.onItemViewClick.
 */
public final class AudioSelectClickListener implements View.OnClickListener {
    private final AudioSelectActivity.AudioSelectHandler owner;
    private final int position;
    private final AVLoadingIndicatorView loadingView;
    private final TextView nameText;
    private final TextView sizeText;
    private final TextView durationText;
    private final TextView statusText;

    public AudioSelectClickListener(AudioSelectActivity.AudioSelectHandler owner, int position,
                                    AVLoadingIndicatorView loadingView, TextView nameText, TextView sizeText,
                                    TextView durationText, TextView statusText) {
        this.owner = owner;
        this.position = position;
        this.loadingView = loadingView;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.durationText = durationText;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View v) {
        // Position is fixed when this listener is built, so it must be recreated when the row is
        // rebound.
        owner.onItemViewClick(position, loadingView, nameText, sizeText, durationText, statusText, v);
    }
}
