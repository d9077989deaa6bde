/*
 * Collects recorder options through chained setters, and record packs them into an Intent for
 * AudioRecorderActivity, started for a result from either an Activity or a support Fragment. The
 * EXTRA_ keys are the names the activity reads back, so both sides depend on them. The defaults
 * are the microphone, stereo, 48000 Hz and auto stop on, with the other flags off and color and
 * request code 0.
 */
package com.fenrivan.ringtoqer.ui.RecordAudio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenrivan.ringtoqer.ui.RecordAudio.model.AudioSource;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.ChannelConfig;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.SampleRate;

/**
 * Collects the recorder options and opens AudioRecorderActivity for a result.
 */
public class RecordAudioBuilder {
    /**
     * Package-private so AudioRecorderActivity reads the same names; renaming one changes both
     * ends.
     */
    static final String EXTRA_FILE_PATH = "filePath";
    static final String EXTRA_COLOR = "color";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_CHANNEL = "channel";
    static final String EXTRA_SAMPLE_RATE = "sampleRate";
    static final String EXTRA_AUTO_START = "autoStart";
    static final String EXTRA_KEEP_DISPLAY_ON = "keepDisplayOn";
    static final String EXTRA_SOURCE_PATH = "sourcePath";
    static final String EXTRA_AUTO_STOP = "autoStop";
    static final String EXTRA_SHOW_FILE_LIST = "showFileList";

    /**
     * Only one of these is set, by the with() overload used, and record picks the launcher by
     * which is non-null.
     */
    private Activity activity;
    private Fragment fragment;

    private String filePath;
    /**
     * 0 leaves the recorder's background unchanged.
     */
    private int color;
    /**
     * Handed back to the caller's onActivityResult; 0 when never set.
     */
    private int requestCode;
    private AudioSource source = AudioSource.MIC;
    private ChannelConfig channel = ChannelConfig.STEREO;
    private SampleRate sampleRate = SampleRate.HZ_48000;
    private boolean autoStart;
    private boolean keepDisplayOn;
    private String sourcePath;
    /**
     * On by default, matching the activity's fallback when the extra is missing.
     */
    private boolean autoStop = true;
    private boolean showFileList;

    private RecordAudioBuilder(Activity activity) {
        this.activity = activity;
    }

    private RecordAudioBuilder(Fragment fragment) {
        this.fragment = fragment;
    }

    public static RecordAudioBuilder with(Activity activity) {
        return new RecordAudioBuilder(activity);
    }

    public static RecordAudioBuilder with(Fragment fragment) {
        return new RecordAudioBuilder(fragment);
    }

    public RecordAudioBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public RecordAudioBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public RecordAudioBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public RecordAudioBuilder setSource(AudioSource source) {
        this.source = source;
        return this;
    }

    public RecordAudioBuilder setChannel(ChannelConfig channel) {
        this.channel = channel;
        return this;
    }

    public RecordAudioBuilder setSampleRate(SampleRate sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordAudioBuilder setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        return this;
    }

    public RecordAudioBuilder setKeepDisplayOn(boolean keepDisplayOn) {
        this.keepDisplayOn = keepDisplayOn;
        return this;
    }

    /** The audio played while recording (listen while recording). */
    public RecordAudioBuilder setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
        return this;
    }

    /** Whether recording stops when the source audio ends. */
    public RecordAudioBuilder setAutoStop(boolean autoStop) {
        this.autoStop = autoStop;
        return this;
    }

    /** Whether the recordings of the folder are listed after saving. */
    public RecordAudioBuilder setShowFileList(boolean showFileList) {
        this.showFileList = showFileList;
        return this;
    }

    public void record() {
        // On the fragment path, the fragment's host activity serves as the Intent context.
        Intent intent = new Intent(activity != null ? activity : fragment.getActivity(), AudioRecorderActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_COLOR, color);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_CHANNEL, channel);
        intent.putExtra(EXTRA_SAMPLE_RATE, sampleRate);
        intent.putExtra(EXTRA_AUTO_START, autoStart);
        intent.putExtra(EXTRA_KEEP_DISPLAY_ON, keepDisplayOn);
        intent.putExtra(EXTRA_SOURCE_PATH, sourcePath);
        intent.putExtra(EXTRA_AUTO_STOP, autoStop);
        intent.putExtra(EXTRA_SHOW_FILE_LIST, showFileList);
        // Launching from the fragment sends the result to the fragment's onActivityResult.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
