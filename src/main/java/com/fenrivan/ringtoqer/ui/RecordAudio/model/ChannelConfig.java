package com.fenrivan.ringtoqer.ui.RecordAudio.model;

import android.media.AudioFormat;

/**
 * Pairs the stereo input mask, given to AudioRecord, with its channel count 2, used for the WAV
 * header and timer arithmetic.
 */
public enum ChannelConfig {
    STEREO(AudioFormat.CHANNEL_IN_STEREO, 2);

    private final int channel;
    private final int channelCount;

    ChannelConfig(int channel, int channelCount) {
        this.channel = channel;
        this.channelCount = channelCount;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
