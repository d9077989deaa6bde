/*
 * Builds an ffmpeg command that applies an optional fade-in and fade-out to one audio file,
 * overwriting outputPath because of -y.
 */
package com.fenrivan.ringtoqer.utils.merge;

import android.annotation.SuppressLint;

public class FadeCommands {
    /**
     * fadeOutStart is in seconds; a fade of 0 is left out of the filter.
     */
    @SuppressLint("DefaultLocale")
    public static String[] buildFadeArgs(final String mp3Path, final int fadeInDuration,
                                         final int fadeOutDuration, int fadeOutStart, final String outputPath) {

        String fadeIn = fadeInDuration == 0 ? "" : String.format("afade=t=in:ss=0:d=%d", fadeInDuration);
        String fadeOut = fadeOutDuration == 0 ? "" : String.format("afade=t=out:st=%d:d=%d", fadeOutStart, fadeOutDuration);
        // The comma appears only when both fades are present; for example, in 2 and out 3 at 27
        // give "afade=t=in:ss=0:d=2,afade=t=out:st=27:d=3".
        String filter = fadeIn + (fadeIn.isEmpty() || fadeOut.isEmpty() ? "" : ",") + fadeOut;
        String[] command = new String[]{"ffmpeg", "-i", mp3Path, "-af", filter, "-y", outputPath};
        return command;
    }
}
