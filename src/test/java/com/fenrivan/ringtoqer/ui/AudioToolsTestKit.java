package com.fenrivan.ringtoqer.ui;

import android.media.MediaMetadataRetriever;

import com.fenrivan.ringtoqer.bean.Audio;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Beside AudioJobs: audio of any lavfi source and format, and how loud a part of a result is. */
final class AudioToolsTestKit {
    private AudioToolsTestKit() {
    }

    /** `seconds` of the lavfi source (e.g. "aevalsrc=0"), known to Robolectric's MediaPlayer and MediaMetadataRetriever. */
    static Audio make(File dir, String name, String source, int seconds) throws Exception {
        File out = new File(dir, name);
        AudioJobs.run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", source + ":duration=" + seconds, out.getPath());
        DataSource data = DataSource.toDataSource(out.getPath());
        ShadowMediaPlayer.addMediaInfo(data, new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, name.endsWith(".wav") ? "audio/x-wav" : "audio/mpeg");
        ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        Audio audio = new Audio();
        audio.setUrl(out.getPath());
        audio.setDisplayName(name);
        return audio;
    }

    /** Mean volume in dB of `path` from `from` seconds on (-91 is silence). */
    static double meanVolumeFrom(String path, double from) throws Exception {
        String log = AudioJobs.run("ffmpeg", "-nostdin", "-ss", String.valueOf(from), "-i", path, "-af", "volumedetect", "-f", "null", "-");
        return Double.parseDouble(log.replaceAll("(?s).*mean_volume: (-?[\\d.]+) dB.*", "$1"));
    }
}
