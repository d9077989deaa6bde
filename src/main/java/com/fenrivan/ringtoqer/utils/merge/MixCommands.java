/*
 * Builds RxFFmpeg arguments that mix a trimmed section of one audio file with a trimmed section of
 * another into stereo MP3. All three builders share the same filter chain of trim, per-input
 * volume and amix. They differ only in how long the mix runs: until the shorter clip ends, until
 * the longer clip ends, or for the length of the first clip with the second looped.
 */
package com.fenrivan.ringtoqer.utils.merge;

import android.annotation.SuppressLint;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

public class MixCommands {
    @SuppressLint("DefaultLocale")
    public static String[] buildMixShortestArgs(final String mp3Path1, final int startFile1, final int endFile1,
                                                final String mp3Path2, final int startFile2, final int endFile2,
                                                final String outputPath,
                                                final double volume1, final double volume2) {

        // atrim bounds without a unit are seconds, so startFile1 10 and endFile1 40 keep a
        // 30-second clip; asetpts restarts its timestamps at zero so both clips start together in
        // the mix.
        String mp3Input1 = "[0:a]atrim=" + startFile1 + ":" + endFile1 + ",asetpts=PTS-STARTPTS[aud1];";
        String mp3Input2 = "[1:a]atrim=" + startFile2 + ":" + endFile2 + ",asetpts=PTS-STARTPTS[aud2];";
        // Each clip gets its own gain before mixing; for example, volume1 1.0 and volume2 0.3 keep
        // the first at full level over a quieter second.
        String volumeFilter = "[aud1]volume=" + volume1 + "[a0];[aud2]volume=" + volume2 + "[a1];";
        // duration=shortest ends the output with whichever trimmed clip ends first.
        String mixFilter = "[a0][a1]amix=inputs=2:duration=shortest[out]";

        String filter = mp3Input1 + mp3Input2 + volumeFilter + mixFilter;

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();


        cmdlist.add("-i");
        cmdlist.add(mp3Path1);
        cmdlist.add("-i");
        cmdlist.add(mp3Path2);
        cmdlist.add("-filter_complex");
        cmdlist.add(filter);
        // -map [out] selects the mixed stream as the only output; -ac 2 writes stereo, and the
        // album tag marks the file as a mix.
        cmdlist.add("-map");
        cmdlist.add("[out]");
        cmdlist.add("-vn");
        cmdlist.add("-acodec");
        cmdlist.add("libmp3lame");
        cmdlist.add("-ac");
        cmdlist.add("2");
        cmdlist.add("-metadata");
        cmdlist.add("album=AudioMix");

        cmdlist.add("-y");
        cmdlist.add(outputPath);

        return cmdlist.build();
    }

    @SuppressLint("DefaultLocale")
    public static String[] buildMixLongestArgs(final String mp3Path1, final int startFile1, final int endFile1,
                                               final String mp3Path2, final int startFile2, final int endFile2,
                                               final String outputPath,
                                               final double volume1, final double volume2) {


        String mp3Input1 = "[0:a]atrim=" + startFile1 + ":" + endFile1 + ",asetpts=PTS-STARTPTS[aud1];";
        String mp3Input2 = "[1:a]atrim=" + startFile2 + ":" + endFile2 + ",asetpts=PTS-STARTPTS[aud2];";
        String volumeFilter = "[aud1]volume=" + volume1 + "[a0];[aud2]volume=" + volume2 + "[a1];";
        // duration=longest runs until the longer clip ends.
        String mixFilter = "[a0][a1]amix=inputs=2:duration=longest[out]";

        String filter = mp3Input1 + mp3Input2 + volumeFilter + mixFilter;

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.add("-i");
        cmdlist.add(mp3Path1);
        cmdlist.add("-i");
        cmdlist.add(mp3Path2);
        cmdlist.add("-filter_complex");
        cmdlist.add(filter);
        cmdlist.add("-map");
        cmdlist.add("[out]");
        cmdlist.add("-vn");
        cmdlist.add("-acodec");
        cmdlist.add("libmp3lame");
        cmdlist.add("-ac");
        cmdlist.add("2");
        cmdlist.add("-metadata");
        cmdlist.add("album=AudioMix");

        cmdlist.add("-y");
        cmdlist.add(outputPath);

        return cmdlist.build();
    }


    public static String[] buildMixLoopedArgs(final String mp3Path1, final int startFile1, final int endFile1,
                                               final String mp3Path2, final int startFile2, final int endFile2,
                                               final String outputPath,
                                               final double volume1, final double volume2) {


        String mp3Input1 = "[0:a]atrim=" + startFile1 + ":" + endFile1 + ",asetpts=PTS-STARTPTS[aud1];";
        String mp3Input2 = "[1:a]atrim=" + startFile2 + ":" + endFile2 + ",asetpts=PTS-STARTPTS[aud2];";
        String volumeFilter = "[aud1]volume=" + volume1 + "[a0];[aud2]volume=" + volume2 + "[a1];";
        // loop=-1 repeats the second clip without end, with size giving the maximum number of
        // samples held for looping. duration=first below then cuts the output when the first clip
        // ends, so the second clip fills the whole length of the first.
        String loopFilter = "[a1]aloop=loop=-1:size=2e+09[aud3];";
        String mixFilter = "[a0][aud3]amix=inputs=2:duration=first[out]";

        String filter = mp3Input1 + mp3Input2 + volumeFilter + loopFilter + mixFilter;

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.add("-i");
        cmdlist.add(mp3Path1);
        cmdlist.add("-i");
        cmdlist.add(mp3Path2);
        cmdlist.add("-filter_complex");
        cmdlist.add(filter);
        cmdlist.add("-map");
        cmdlist.add("[out]");
        cmdlist.add("-vn");
        cmdlist.add("-acodec");
        cmdlist.add("libmp3lame");
        cmdlist.add("-ac");
        cmdlist.add("2");
        cmdlist.add("-metadata");
        cmdlist.add("album=AudioMix");

        cmdlist.add("-y");
        cmdlist.add(outputPath);



        return cmdlist.build();
    }

}
