/*
 * Wraps the MediaRecorder microphone source id that the recorder hands to AudioRecord.
 */
package com.fenrivan.ringtoqer.ui.RecordAudio.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    private final int source;

    AudioSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
