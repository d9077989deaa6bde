/*
 * Builds RxFFmpeg arguments that copy an MP3's audio, add a cover image as a second stream and
 * write ID3v2.3 tags. Stream copy with -c copy avoids re-encoding, and -map 0:0 with -map 1:0
 * keeps the first stream of each input.
 */
package com.fenrivan.ringtoqer.utils.merge;

import android.annotation.SuppressLint;

import com.fenrivan.ringtoqer.constant.AppConstants;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

public class TagCommands {
    @SuppressLint("DefaultLocale")
    public static String[] buildTaggedArgs(final String mp3Path, final String titlePath,final String title, final String artist, final String album, final String genre,
                                                final String composer, final String year,final String trackNumber, final String discNumber,
                                                final String outputPath) {
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();
        cmdList.add("-i");
        cmdList.add(mp3Path);
        String image;
        // titlePath is the cover image path; an empty one falls back to editor_top.png in the app
        // folder. A null argument here or in any tag throws on isEmpty.
        if(titlePath.isEmpty()){
            image = AppConstants.appDir + "/editor_top.png";
        }else {
            image = titlePath;
        }
        cmdList.add("-i");
        cmdList.add(image);

        cmdList.add("-c");
        cmdList.add("copy");
        cmdList.add("-map");
        cmdList.add("0:0");
        cmdList.add("-map");
        cmdList.add("1:0");
        cmdList.add("-id3v2_version");
        cmdList.add("3");

        // Each tag is added only when non-empty, so blank fields leave that key unwritten; the
        // year goes into the date key.
        if (!title.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("title=" + title);
        }
        if (!artist.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("artist=" + artist);
        }
        if (!album.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("album=" + album);
        }
        if (!genre.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("genre=" + genre);
        }
        if (!composer.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("composer=" + composer);
        }
        if (!year.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("date=" + year);
        }
        if (!trackNumber.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("track=" + trackNumber);
        }
        if (!discNumber.isEmpty()) {
            cmdList.add("-metadata");
            cmdList.add("disc=" + discNumber);
        }

        // -y overwrites an existing output file.
        cmdList.add("-y");
        cmdList.add(outputPath);

        return cmdList.build();
    }
}
