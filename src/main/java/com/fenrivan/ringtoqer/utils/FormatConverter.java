/*
 * Runs one ffmpeg argument array through RxFFmpegInvoke without blocking and passes each outcome
 * to a listener on the activity's main thread, so the listener can update views directly.
 */
package com.fenrivan.ringtoqer.utils;

import android.app.Activity;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

/**
 * Runs one ffmpeg argv (argv[0] is "ffmpeg") and reports back on the main thread.
 * RxFFmpegInvoke.getInstance().exit() ends the job with one onCancel.
 */
public final class FormatConverter {

    public interface ConvertListener {
        void onFinish();

        void onProgress(int percent);

        void onCancel();

        void onError(String message);
    }

    /**
     * Every callback is posted through runOnUiThread; progress passes only the percent and drops
     * the time in microseconds.
     */
    public static void execute(Activity activity, String[] cmd, ConvertListener listener) {
        RxFFmpegInvoke.getInstance().runCommandAsync(cmd, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                activity.runOnUiThread(listener::onFinish);
            }

            @Override
            public void onProgress(int progress, long progressTimeUs) {
                activity.runOnUiThread(() -> listener.onProgress(progress));
            }

            @Override
            public void onCancel() {
                activity.runOnUiThread(listener::onCancel);
            }

            @Override
            public void onError(String message) {
                activity.runOnUiThread(() -> listener.onError(message));
            }
        });
    }
}
