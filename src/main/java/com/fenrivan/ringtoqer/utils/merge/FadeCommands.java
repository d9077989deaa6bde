package com.fenrivan.ringtoqer.utils.merge;

import android.annotation.SuppressLint;

public class FadeCommands {
    /**
     * Arguments come from splitting on spaces, so paths must contain none. fullDerition is the
     * fade-out start in seconds.
     */
    @SuppressLint("DefaultLocale")
    public static String[] buildFadeArgs(final String mp3Path, final int fadeInDuration,
                                         final int fadeOutDuration, int fullDerition, final String outputPath) {

        String cmd1;
        cmd1 = "ffmpeg -i %s -af afade=t=in:ss=0:d=%d,afade=t=out:st=%d:d=%d -y %s";
        String cmd = String.format(cmd1, mp3Path, fadeInDuration, fullDerition, fadeOutDuration, outputPath);
        String[] command = cmd.split(" ");
        return command;
    }
}
