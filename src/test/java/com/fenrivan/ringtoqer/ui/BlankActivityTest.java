/*
 * Checks that BlankActivity writes silence of the chosen length: a swipe on the seconds wheel, the
 * OK click, then the output path, duration and peak level are checked with ffmpeg through
 * AudioJobs.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlankActivityTest {

    /**
     * Sends one touch event at x 10 and the given y, with the same down time and event time.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    @Test
    public void draggingTheSecondsWheelToTwoWritesTwoSecondsOfSilence() throws Exception {
        BlankActivity activity = Robolectric.buildActivity(BlankActivity.class).setup().get();
        View seconds = activity.findViewById(R.id.epv3);
        // One wheel row is taken as 2 × 16 scaled pixels; at scaledDensity 1 that is 32 px, so the
        // press starts at 96 px and moves to 25.6 px, 2.2 rows up, and the test expects the wheel
        // to settle on 2.
        float row = 2 * 16 * activity.getResources().getDisplayMetrics().scaledDensity;
        touch(seconds, MotionEvent.ACTION_DOWN, 3 * row);
        touch(seconds, MotionEvent.ACTION_MOVE, 3 * row - 2.2f * row);
        touch(seconds, MotionEvent.ACTION_UP, 3 * row - 2.2f * row);
        AudioJobs.click(activity, R.id.ok_tv);

        String out = AudioJobs.awaitPlayer(activity);
        assertEquals(AppConstants.OUTPUT_DIR + "/2秒_空白音频.mp3", out);
        assertEquals(2.0, AudioJobs.duration(out), 0.1);
        assertEquals("-91.0", AudioJobs.run("ffmpeg", "-i", out, "-af", "volumedetect", "-f", "null", "-")
                .replaceAll("(?s).*max_volume: (-?[0-9.]+) dB.*", "$1"));
    }
}
