/*
 * Drives AudioCutActivity on sine tones from AudioJobs. Each test sets the start and end with the
 * picker dialog, presses a save button, confirms the name dialog, and measures the file the player
 * opens with ffprobe. Keeping 1–4 s of a 6 s tone leaves 3 s; deleting 1–2 s leaves 5 s. A third
 * test checks that confirming the picker again, unchanged, keeps its value.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.widegt.EasyPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AudioCutActivityTest {

    /**
     * Set by each test before pickTime, which reads it.
     */
    private AudioCutActivity activity;

    /**
     * Opens the picker from the given time label, sets the seconds wheel to an index equal to the
     * second, confirms, and idles so the label updates.
     */
    private void pickTime(int buttonId, int second) {
        AudioJobs.click(activity, buttonId);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EasyPickerView) picker.findViewById(R.id.second_id)).setCurIndex(second);
        picker.findViewById(R.id.confirm_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks start..end on a 6 s tone, saves with the given button, returns the output length. */
    private double cut(int startSecond, int endSecond, int saveId, String name) throws Exception {
        // The Audio bean goes in as a Serializable extra under "type"; the cast selects the
        // Serializable overload of putExtra.
        Intent intent = new Intent().putExtra("type", (java.io.Serializable) AudioJobs.tone("cut", 6));
        activity = Robolectric.buildActivity(AudioCutActivity.class, intent).setup().get();
        pickTime(R.id.change_start_time, startSecond);
        pickTime(R.id.change_end_time, endSecond);
        // Saving is refused until the waveform job has called back.
        long until = System.currentTimeMillis() + 30000;
        // Repeats the save click every 50 ms for up to 30 s of wall time, until the name
        // AlertDialog appears; the sleep gives the background job real time to finish.
        while (!(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog) && System.currentTimeMillis() < until) {
            activity.findViewById(saveId).performClick();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AudioJobs.confirmName(name);
        String out = AudioJobs.awaitPlayer(activity);
        // The output lands in CUT_AUDIO_DIR under the typed name plus .mp3, whichever button saved
        // it.
        assertEquals(AppConstants.CUT_AUDIO_DIR + "/" + name + ".mp3", out);
        assertTrue(activity.isFinishing());
        return AudioJobs.duration(out);
    }

    @Test
    public void keepWritesTheSelection() throws Exception {
        assertEquals(3.0, cut(1, 4, R.id.tv_save, "keep"), 0.1);
    }

    @Test
    public void deleteJoinsWhatIsLeftOnBothSides() throws Exception {
        // Removing 1–2 s from 6 s joins 0–1 and 2–6, so the output is 1 + 4 = 5 s long.
        assertEquals(5.0, cut(1, 2, R.id.tv_deldet, "delete"), 0.1);
    }

    @Test
    public void unchangedPickKeepsTheStartOfAWholeMinuteTrack() throws Exception {
        Intent intent = new Intent().putExtra("type", (java.io.Serializable) AudioJobs.tone("minute", 60));
        activity = Robolectric.buildActivity(AudioCutActivity.class, intent).setup().get();
        pickTime(R.id.change_start_time, 5);
        // Confirming the picker again unchanged keeps 5 s.
        AudioJobs.click(activity, R.id.change_start_time);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_id).performClick();
        // The label shows minutes, seconds and milliseconds, so 5 s reads 00:05:000.
        assertEquals("00:05:000", ((TextView) activity.findViewById(R.id.change_start_time)).getText().toString());
    }
}
