package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.*;

import android.content.Intent;

import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SoundTouchActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void presetExportIsFasterAndOpensThePlayer() throws Exception {
        new File(AppConstants.OUTPUT_DIR).mkdirs();
        String src = AudioJobs.make(tmp.getRoot(), "voice.mp3", "sine=frequency=440", 3).getUrl();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SoundTouchActivity.class).putExtra("type", src);
        ActivityController<SoundTouchActivity> controller = Robolectric.buildActivity(SoundTouchActivity.class, start).setup();
        SoundTouchActivity screen = controller.get();
        screen.xhr.setChecked(true); // tempo +60 %, pitch +8 semitones
        screen.tvSave.performClick();
        String out = AudioJobs.awaitPlayer(screen);
        controller.destroy();
        assertEquals(AppConstants.OUTPUT_DIR, new File(out).getParent());
        assertTrue(out.endsWith("音频变声.mp3"));
        assertEquals(3 / 1.6, AudioJobs.duration(out), 0.15);
    }
}
