package com.fenrivan.ringtoqer.ui.RecordAudio.model;

/**
 * Holds the only recording rate, 48000 Hz, used for AudioRecord and WAV sizes.
 */
public enum SampleRate {
    HZ_48000(48000);

    private final int sampleRate;

    SampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
