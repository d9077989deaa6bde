package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.fenrivan.ringtoqer.bean.Audio;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

/** Helpers for the job tests: audio made by ffmpeg and measured, the name dialog, waiting for a job. */
class AudioJobs {

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Scanner scanner = new Scanner(p.getInputStream()).useDelimiter("\\A");
        String out = scanner.hasNext() ? scanner.next() : "";
        assertTrue(out, p.waitFor() == 0);
        return out.trim();
    }

    /**
     * `seconds` of the lavfi source (e.g. "aevalsrc=0") at dir/name, known to Robolectric's
     * MediaPlayer and MediaMetadataRetriever.
     */
    static Audio make(File dir, String name, String source, int seconds) throws Exception {
        File out = new File(dir, name);
        dir.mkdirs();
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", source + ":duration=" + seconds, out.getPath());
        DataSource data = DataSource.toDataSource(out.getPath());
        ShadowMediaPlayer.addMediaInfo(data, new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, name.endsWith(".wav") ? "audio/x-wav" : "audio/mpeg");
        ShadowMediaMetadataRetriever.addMetadata(data, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        Audio audio = new Audio();
        audio.setUrl(out.getPath());
        audio.setDisplayName(name);
        return audio;
    }

    /** A sine tone of the given length. */
    static Audio tone(String name, int seconds) throws Exception {
        return make(Files.createTempDirectory(name).toFile(), name + ".mp3", "sine=frequency=440", seconds);
    }

    /** Mean volume in dB of `path` from `from` seconds on (-91 is silence). */
    static double meanVolumeFrom(String path, double from) throws Exception {
        String log = run("ffmpeg", "-nostdin", "-ss", String.valueOf(from), "-i", path, "-af", "volumedetect", "-f", "null", "-");
        return Double.parseDouble(log.replaceAll("(?s).*mean_volume: (-?[\\d.]+) dB.*", "$1"));
    }

    static double duration(String path) throws Exception {
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path));
    }

    /** Clicks and lets the main looper run, which also re-arms ButterKnife's click debouncing. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the name into the open NameInputDialog and confirms it. */
    static void confirmName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrivan.ringtoqer.R.id.dialog_edit)).setText(name);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Runs the main looper until the screen opens the player; returns the played path. */
    static String awaitPlayer(Activity activity) throws Exception {
        long until = System.currentTimeMillis() + 60000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the player was not opened", next);
        assertTrue(next.getComponent().getClassName().endsWith("AudioPlayActivity"));
        return next.getStringExtra("type");
    }
}
