/*
 * Drives MergeActivity with two generated files in stable and fast mode and checks the merged
 * file's path, length and order, and whether the concat list file is left behind. merge() starts
 * the screen with the picks, optionally checks the fast radio button, confirms a name and waits
 * until the player opens on the output.
 */
package com.fenrivan.ringtoqer.ui;

import static com.fenrivan.ringtoqer.ui.AudioJobs.make;
import static com.fenrivan.ringtoqer.ui.AudioJobs.meanVolumeFrom;
import static org.junit.Assert.*;

import android.content.Intent;

import com.fenrivan.ringtoqer.R;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MergeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The concat list fast mode writes; whether it exists after a run shows which path the merge
     * took.
     */
    private final File list = new File(AppConstants.tempDir, "list.txt");

    @Before
    public void dirs() {
        new File(AppConstants.OUTPUT_DIR).mkdirs();
        new File(AppConstants.tempDir).mkdirs();
        // Deleted before each test so a list from an earlier run cannot decide the exists()
        // checks.
        list.delete();
    }

    private String merge(boolean fast, Audio... picks) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MergeActivity.class)
                .putParcelableArrayListExtra("type", new ArrayList<>(Arrays.asList(picks)));
        MergeActivity screen = Robolectric.buildActivity(MergeActivity.class, start).setup().get();
        if (fast) screen.rgBt.check(R.id.radio_button_fast);
        screen.tvMerge.performClick();
        // The name carries the mode, so the outputs are mergedtrue.mp3 and mergedfalse.mp3.
        AudioJobs.confirmName("merged" + fast);
        String out = AudioJobs.awaitPlayer(screen);
        assertEquals(AppConstants.OUTPUT_DIR + "/merged" + fast + ".mp3", out);
        return out;
    }

    @Test
    public void stableMergeJoinsTheFilesInListOrder() throws Exception {
        // A 1 s tone then 2 s of silence make 3 s; near silence after 1.2 s shows the tone came
        // first.
        String out = merge(false, make(tmp.getRoot(), "a.mp3", "sine=frequency=440", 1),
                make(tmp.getRoot(), "b.wav", "aevalsrc=0", 2));
        assertEquals(3.0, AudioJobs.duration(out), 0.2);
        assertTrue("the tone comes first", meanVolumeFrom(out, 1.2) < -60);
        assertFalse(list.exists());
    }

    @Test
    public void fastMergeOfMp3FilesUsesTheConcatList() throws Exception {
        // One input name holds an apostrophe, and the merge through the list must still succeed.
        String out = merge(true, make(tmp.getRoot(), "it's.mp3", "sine=frequency=440", 1),
                make(tmp.getRoot(), "b.mp3", "sine=frequency=880", 2));
        assertTrue(list.exists());
        assertEquals(3.0, AudioJobs.duration(out), 0.2);
    }

    @Test
    public void fastModeTranscodesWhenAnInputIsNotMp3() throws Exception {
        // With one wav input fast mode re-encodes and writes no list, yet still yields 3 s.
        String out = merge(true, make(tmp.getRoot(), "a.mp3", "sine=frequency=440", 1),
                make(tmp.getRoot(), "b.wav", "sine=frequency=880", 2));
        assertFalse(list.exists());
        assertEquals(3.0, AudioJobs.duration(out), 0.2);
    }
}
