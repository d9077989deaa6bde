/*
 * Lists the audios of the given list, shown in that list's order, and previews one file at a time
 * with a single MediaPlayer. Tapping a row starts that file after releasing any earlier preview;
 * tapping the same row again stops it. The list is held rather than copied, so reordering it
 * elsewhere and then notifying the adapter changes the rows.
 */
package com.fenrivan.ringtoqer.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.bean.Audio;

import java.io.IOException;
import java.util.List;

/**
 * Rows of the merge list, in the order of the list it is given (the same list MergeActivity
 * reorders). A tap previews that file; a second tap stops it.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    private final Context context;
    private final List<Audio> audios;
    private MediaPlayer player;
    /**
     * The audio now previewing, compared by reference; null when nothing plays.
     */
    private Audio playing;

    public ChannelAdapter(Context context, List<Audio> audios) {
        this.context = context;
        this.audios = audios;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Audio audio = audios.get(position);
        holder.name.setText(audio.getDisplayName());
        holder.duration.setText(audio.getDuration());
        holder.itemView.setOnClickListener(v -> preview(audio));
    }

    @Override
    public int getItemCount() {
        return audios == null ? 0 : audios.size();
    }

    /**
     * Tests for a repeat tap before release, since release clears playing; on an IOException the
     * player is released again and nothing stays marked as playing.
     */
    private void preview(Audio audio) {
        boolean again = audio == playing;
        release();
        if (again) return;
        player = new MediaPlayer();
        try {
            player.setDataSource(audio.getUrl());
            player.prepare();
            player.start();
            playing = audio;
        } catch (IOException e) {
            release();
        }
    }

    /**
     * Frees the preview player and clears playing; public so the owner can stop a preview when the
     * screen goes away.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            duration = itemView.findViewById(R.id.tv_duration);
        }
    }
}
