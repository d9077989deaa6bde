/*
 * Runs FadeActivity on a 4 s tone with only the fade-in kept, then uses ffmpeg's volumedetect
 * filter to check the start is quieter and the tail is unchanged.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.bean.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FadeActivityTest {

    /** Mean volume in dB of `length` seconds from `start`. */
    private static double meanVolume(String path, String start, String length) throws Exception {
        // Runs volumedetect on the slice and keeps the number after "mean_volume:"; with no such
        // line the regex leaves the text whole and parseDouble throws.
        String out = AudioJobs.run("ffmpeg", "-ss", start, "-t", length, "-i", path, "-af", "volumedetect", "-f", "null", "-");
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: (-?[0-9.]+) dB.*", "$1"));
    }

    @Test
    public void fadeInOnlyStartsQuietAndKeepsTheEnd() throws Exception {
        Audio audio = AudioJobs.tone("fade", 4);
        FadeActivity activity = Robolectric.buildActivity(FadeActivity.class,
                new Intent().putExtra("type", (android.os.Parcelable) audio)).setup().get();
        AudioJobs.click(activity, R.id.im_sub);
        AudioJobs.click(activity, R.id.tv_audio_cut);
        AudioJobs.confirmName("fade");
        String out = AudioJobs.awaitPlayer(activity);

        assertEquals(4.0, AudioJobs.duration(out), 0.1);
        // The first 0.3 s must sit more than 3 dB below the file's overall mean, while the last
        // 0.4 s must match the source within 1 dB.
        assertTrue(meanVolume(out, "0", "0.3") < meanVolume(out, "0", "4") - 3);
        assertEquals(meanVolume(audio.getUrl(), "3.5", "0.4"), meanVolume(out, "3.5", "0.4"), 1);
    }
}
