/*
 * Exercises the voice-changer screen. Each test opens it on a 3-second generated tone passed under
 * the "type" extra, then taps save or play. A preset export must come out shorter by its tempo
 * factor. Cancelling the export must leave the screen open. A source that is broken or deleted
 * after opening must close the progress dialog and show a failure toast. A file the preview player
 * rejects must still export, while a missing file closes the screen.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenrivan.core.bean.AudioInfo;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SoundTouchActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the output folder and a 3-second tone in the temporary folder, and returns the
     * tone's path for the "type" extra.
     */
    private String voice() throws Exception {
        new File(AppConstants.OUTPUT_DIR).mkdirs();
        return AudioJobs.make(tmp.getRoot(), "voice.mp3", "sine=frequency=440", 3).getUrl();
    }

    private static ActivityController<SoundTouchActivity> open(String src) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SoundTouchActivity.class).putExtra("type", src);
        return Robolectric.buildActivity(SoundTouchActivity.class, start).setup();
    }

    @Test
    public void presetExportIsFasterAndOpensThePlayer() throws Exception {
        ActivityController<SoundTouchActivity> controller = open(voice());
        SoundTouchActivity screen = controller.get();
        // The preset's tempo of +60% is what the duration check at the end of this test relies on.
        screen.xhr.setChecked(true); // tempo +60 %, pitch +8 semitones
        AudioJobs.click(screen, R.id.tv_save);
        String out = AudioJobs.awaitPlayer(screen);
        // The activity is destroyed before the assertions, once the player has opened with the
        // output path.
        controller.destroy();
        assertEquals(AppConstants.OUTPUT_DIR, new File(out).getParent());
        assertTrue(out.endsWith("音频变声.mp3"));
        // A 3-second tone at 1.6 times the tempo should last 3 / 1.6 = 1.875 s, within 0.15 s.
        assertEquals(3 / 1.6, AudioJobs.duration(out), 0.15);
    }

    @Test
    public void theAudioInfoStartLoadsTheSameFile() throws Exception {
        AudioInfo info = new AudioInfo();
        info.setUrl(voice());
        Activity from = Robolectric.setupActivity(Activity.class);
        SoundTouchActivity.startActivity(from, info);
        Intent start = shadowOf(from).getNextStartedActivity();
        SoundTouchActivity screen = Robolectric.buildActivity(SoundTouchActivity.class, start).setup().get();
        // The name label shows the file name taken from the AudioInfo's URL.
        assertEquals("voice.mp3", screen.tvName.getText().toString());
    }

    @Test
    public void cancellingTheExportStopsTheWriter() throws Exception {
        SoundTouchActivity screen = open(voice()).get();
        AudioJobs.click(screen, R.id.tv_save);
        ShadowDialog.getLatestDialog().cancel();
        // The looper is pumped for about 5 seconds of real time, enough for a stopped writer to
        // have opened the player if it had kept going.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailedExportClosesTheDialogAndSaysSo() throws Exception {
        String src = voice();
        SoundTouchActivity screen = open(src).get();
        // The source is overwritten after the screen has loaded it, so only the export step sees
        // bad data.
        Files.write(new File(src).toPath(), "not audio".getBytes()); // the writer's ffmpeg fails
        AudioJobs.click(screen, R.id.tv_save);
        // Polls for up to 10 seconds until a toast appears.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("操作失败，请重新选择音频！", ShadowToast.getTextOfLatestToast());

        screen = open(src).get();
        new File(src).delete(); // the writer cannot even open it
        // Clears the first toast so the next assertion can only see a toast from the second
        // attempt.
        ShadowToast.reset();
        AudioJobs.click(screen, R.id.tv_save);
        // No polling here: with the file gone, the dialog is already closed when the click
        // returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("操作失败，请重新选择音频！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileThePreviewCannotPlayStillExportsAndAMissingOneCloses() throws Exception {
        String src = voice();
        // The preview player throws for this path, while the file itself stays valid for the
        // export.
        ShadowMediaPlayer.addException(DataSource.toDataSource(src), new IOException("unsupported"));
        SoundTouchActivity screen = open(src).get();
        AudioJobs.click(screen, R.id.im_play);
        AudioJobs.click(screen, R.id.tv_save);
        // Without a preset the export keeps the full 3 seconds.
        assertEquals(3.0, AudioJobs.duration(AudioJobs.awaitPlayer(screen)), 0.15);
        assertTrue("a missing file closes the screen", open(tmp.getRoot() + "/gone.mp3").get().isFinishing());
    }
}
