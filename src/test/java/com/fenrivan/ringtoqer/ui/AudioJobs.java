package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.fenrivan.ringtoqer.bean.Audio;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Scanner;

/** Helpers for the job tests: audio made by ffmpeg, the name dialog, and waiting for a job. */
class AudioJobs {

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Scanner scanner = new Scanner(p.getInputStream()).useDelimiter("\\A");
        String out = scanner.hasNext() ? scanner.next() : "";
        assertTrue(out, p.waitFor() == 0);
        return out.trim();
    }

    /** A sine tone of the given length, known to Robolectric's MediaPlayer. */
    static Audio tone(String name, int seconds) throws Exception {
        File file = File.createTempFile(name, ".mp3");
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, file.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        Audio audio = new Audio();
        audio.setUrl(file.getPath());
        audio.setDisplayName(file.getName());
        return audio;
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
