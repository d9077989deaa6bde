/*
 * Runs real ffmpeg commands through FormatConverter with a listener that records each callback and
 * whether it arrived off the main thread. A failing command must report ffmpeg's own error text
 * once, on the main thread. Exiting a long job must end it with exactly one cancel, and a second
 * exit while idle must add nothing.
 */
package com.fenrivan.ringtoqer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormatConverterTest {

    /** Records every callback, on the thread it arrives on. */
    static class Recorder implements FormatConverter.ConvertListener {
        final List<String> events = new ArrayList<>();
        /**
         * Sticky flag: once any callback arrives on another thread, the |= keeps it true.
         */
        boolean offMainThread;

        private void add(String event) {
            offMainThread |= Looper.myLooper() != Looper.getMainLooper();
            events.add(event);
        }

        @Override public void onFinish() { add("finish"); }
        @Override public void onProgress(int percent) { add("progress"); }
        @Override public void onCancel() { add("cancel"); }
        @Override public void onError(String message) { add("error:" + message); }

        /**
         * A job counts as ended once any callback other than progress has arrived.
         */
        boolean ended() {
            for (String e : events) {
                if (!e.equals("progress")) return true;
            }
            return false;
        }
    }

    /** Runs the main looper until the job has ended (or 30 s). */
    public static void waitFor(Recorder recorder) throws InterruptedException {
        long until = System.currentTimeMillis() + 30000;
        while (!recorder.ended() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * JUnit creates a fresh instance for each test, so each test gets its own host activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void failingCommandReportsFfmpegsMessageOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        FormatConverter.execute(activity, new String[]{"ffmpeg", "-y", "-i", "/nonexistent/in.mp3", "/tmp/out.mp3"}, recorder);
        waitFor(recorder);
        // Exactly one event is expected: the error, with no progress before it.
        assertEquals(1, recorder.events.size());
        assertTrue(recorder.events.get(0), recorder.events.get(0).contains("No such file or directory"));
        assertFalse(recorder.offMainThread);
    }

    @Test
    public void exitEndsTheRunningJobWithOneCancelAndDoesNothingWhenIdle() throws Exception {
        Recorder recorder = new Recorder();
        // "-re" reads the 60-second tone in real time into a null output, so the job is still
        // running when it is exited.
        FormatConverter.execute(activity, new String[]{"ffmpeg", "-y", "-re", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=60", "-f", "null", "-"}, recorder);
        // Lets the job get going before it is stopped.
        Thread.sleep(1500);
        RxFFmpegInvoke.getInstance().exit();
        waitFor(recorder);
        // A second exit while no job runs must not produce another callback.
        RxFFmpegInvoke.getInstance().exit();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress events depend on timing, so they are removed before comparing.
        while (recorder.events.remove("progress")) { }
        // Exactly one cancel remains, with no finish or error.
        assertEquals("[cancel]", recorder.events.toString());
    }
}
