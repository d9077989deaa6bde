/*
 * Builds ffmpeg arguments that write a video's audio to extractedPath, dropping video with -vn;
 * the output format follows that path's extension.
 */
package com.fenrivan.ringtoqer.utils.merge;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

public class AudioExtractCommands {
    public static String[] buildExtractArgs(String videoPath, String extractedPath) {

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.add("-i");
        cmdlist.add(videoPath);
        cmdlist.add("-vn");
        cmdlist.add(extractedPath);

        return cmdlist.build();
    }
}
