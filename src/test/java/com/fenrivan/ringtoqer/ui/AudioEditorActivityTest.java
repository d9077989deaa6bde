/*
 * Checks that AudioEditorActivity writes metadata. A 2 s tone's path is passed in, title, artist
 * and track are filled in, and the fab saves under a typed name. ffprobe must then find the three
 * tags and a PNG stream as the default cover. A second test opens the screen with no path and
 * expects an empty title.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorActivityTest {

    @Test
    public void savingWritesTheTagsAndTheDefaultCover() throws Exception {
        String src = AudioJobs.tone("tags", 2).getUrl();
        // Unlike the cut screen, this screen takes the path as a plain String extra.
        AudioEditorActivity activity = Robolectric.buildActivity(AudioEditorActivity.class,
                new Intent().putExtra("type", src)).setup().get();
        ((EditText) activity.findViewById(R.id.text_input_title)).setText("Bell");
        ((EditText) activity.findViewById(R.id.text_input_artist)).setText("Me");
        ((EditText) activity.findViewById(R.id.text_input_track)).setText("7");
        AudioJobs.click(activity, R.id.fab);
        AudioJobs.confirmName("tagged");

        String out = AudioJobs.awaitPlayer(activity);
        assertEquals(AppConstants.EDITOR_DIR + "/tagged.mp3", out);
        // The flat format prints each tag as a key="value" line, which the contains checks below
        // match.
        String tags = AudioJobs.run("ffprobe", "-v", "error", "-show_entries", "format_tags", "-of", "flat", out);
        assertTrue(tags, tags.contains("title=\"Bell\"") && tags.contains("artist=\"Me\"") && tags.contains("track=\"7\""));
        // The cover is stored as a video stream, so selecting v streams yields the cover's codec
        // name.
        assertEquals("png", AudioJobs.run("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=codec_name", "-of", "csv=p=0", out));
    }

    @Test
    public void startsWithoutAPath() {
        AudioEditorActivity activity = Robolectric.buildActivity(AudioEditorActivity.class).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.text_input_title)).getText().toString());
    }
}
