/*
 * Each test opens MixActivity on the two generated picks in openMix, sets the volume bars,
 * cbSelect or the length mode through the screen's fields, and mix() then clicks merge, confirms
 * the name and waits for the output path from the player screen. The last test instead plays the
 * preview on the main looper and reads firstPlayer by reflection.
 */
package com.fenrivan.ringtoqer.ui;

import static com.fenrivan.ringtoqer.ui.AudioJobs.make;
import static com.fenrivan.ringtoqer.ui.AudioJobs.meanVolumeFrom;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** A 3 s silent track mixed with a 1 s tone: the modes differ in length and in what the last second holds. */
@RunWith(RobolectricTestRunner.class)
public class MixActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MixActivity screen;

    @Before
    public void openMix() throws Exception {
        new File(AppConstants.OUTPUT_DIR).mkdirs();
        ArrayList<Audio> picks = new ArrayList<>();
        picks.add(make(tmp.getRoot(), "long.mp3", "aevalsrc=0", 3));
        picks.add(make(tmp.getRoot(), "short.mp3", "sine=frequency=440", 1));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MixActivity.class).putParcelableArrayListExtra("type", picks);
        screen = Robolectric.buildActivity(MixActivity.class, start).setup().get();
    }

    private String mix() throws Exception {
        screen.tvMerge.performClick();
        AudioJobs.confirmName("mixed");
        return AudioJobs.awaitPlayer(screen);
    }

    @Test
    public void longestLoopsTheShorterTrackEvenAtFullVolume() throws Exception {
        // Each bar goes to 50 and then to 100, so a change listener sees a move to 100 even if the
        // bar already starts there.
        screen.musicSeek.setProgress(50);
        screen.musicSeek.setProgress(100);
        screen.musicSeekT.setProgress(50);
        screen.musicSeekT.setProgress(100);
        String out = mix();
        assertEquals(AppConstants.OUTPUT_DIR + "/mixed.mp3", out);
        assertEquals(3.0, AudioJobs.duration(out), 0.2);
        // Above -40 dB after 2.2 s means sound is still present in the last second, well past the
        // tone's own 1 s.
        assertTrue("the tone repeats to the end", meanVolumeFrom(out, 2.2) > -40);
    }

    @Test
    public void longestWithoutLoopLeavesTheEndSilent() throws Exception {
        // With cbSelect cleared, the last second must be near silent in the same 3 s result.
        screen.cbSelect.setChecked(false);
        String out = mix();
        assertEquals(3.0, AudioJobs.duration(out), 0.2);
        assertTrue(meanVolumeFrom(out, 2.2) < -60);
    }

    @Test
    public void shortestEndsWithTheShorterTrack() throws Exception {
        screen.radioButtonShort.setChecked(true);
        // Shortest mode cuts the result to the 1 s tone.
        assertEquals(1.0, AudioJobs.duration(mix()), 0.2);
    }

    @Test
    public void longestPreviewRewindsTheShorterRangeAtTheEnd() {
        screen.seekBar.setRightThumb(9); // the first range shrinks to about 0.3 s, the second (1 s) is longer
        // Switching to short and back to long makes sure the long mode's change handler runs.
        screen.radioButtonShort.setChecked(true);
        screen.radioButtonLong.setChecked(true);
        screen.musicPlay.performClick();
        // 1.5 s of looper time passes the end of the 1 s second range, by which point the first
        // player must have stopped and rewound to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MediaPlayer first = ReflectionHelpers.getField(screen, "firstPlayer");
        assertFalse(first.isPlaying());
        assertEquals(0, first.getCurrentPosition());
    }
}
