/*
 * Tests extracting a video's audio track. A real two-second clip is generated with ffmpeg and fed
 * to the list screen as a picked local file. Tapping extract on its row opens the name prompt, and
 * the resulting MP3 must last about two seconds. The test then compares remaining uses with an
 * untouched key, which also exhausts both keys, so a second extract tap must open the rating
 * dialog.
 */
package com.fenrivan.ringtoqer.ui;

import static com.fenrivan.ringtoqer.ui.CreationListActivityTest.click;
import static com.fenrivan.ringtoqer.ui.CreationListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.utils.UsageCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Extract the sound of a picked video, within the extraction quota. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private VideoListActivity pickAndTapExtract(File video) {
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        activity.onMenuItemClick(new RoboMenuItem(R.id.selectLocal));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Clears the picker start so later checks only see activities started after the extract
        // tap.
        shadowOf(activity).clearNextStartedActivities();
        View row = rows(activity).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_param_adjust).getVisibility());
        click(row.findViewById(R.id.tv_extract_audio));
        return activity;
    }

    /**
     * Counts remaining uses by spending them. It leaves the key exhausted as a side effect, and
     * the 1000 cap stops the loop if the counter never refuses.
     */
    private static int usesLeft(String key) {
        int n = 0;
        for (; UsageCounter.canUse(key) && n < 1000; n++) {
            UsageCounter.recordUse(key);
        }
        return n;
    }

    @Test
    public void extractsTheSoundAndCountsOneUse() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The clip is written in the app's external files folder, which the picker result then
        // points to.
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "clip.mp4");
        video.getParentFile().mkdirs();
        // Builds a 2-second 64×64 test video with a 440 Hz tone as its audio track.
        AudioJobs.run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-shortest", video.getPath());
        // Gives the shadow player a 2000 ms duration for the clip, since Robolectric's player does
        // not read real media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        VideoListActivity activity = pickAndTapExtract(video);
        AudioJobs.confirmName("sound");
        String out = AudioJobs.awaitPlayer(activity);
        assertTrue(out.endsWith("/sound.mp3"));
        // The extracted sound should be 2 seconds long, within 0.2 s.
        assertEquals(2.0, AudioJobs.duration(out), 0.2);
        // The extraction took one use: one fewer is left than on an untouched key.
        assertEquals(usesLeft("CUT_AUDIO_TIMES") - 1, usesLeft("EXTRACT_AUDIO_TIMES"));

        // With no use left, the tap opens the rating dialog instead of the name prompt.
        pickAndTapExtract(video);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "later" button identifies the newest dialog as the rating dialog.
        assertNotNull(dialog.findViewById(R.id.btn_later));
    }
}
