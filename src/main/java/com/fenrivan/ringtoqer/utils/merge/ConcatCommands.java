/*
 * Builds ffmpeg argument arrays for joining two or three audio files, converting a file and
 * generating silence. buildConcatListArgs writes a concat list file into the temp folder and
 * points ffmpeg's concat demuxer at it. buildConcatFilterArgs joins the inputs with the concat
 * filter instead. Those two arrays and buildConvertArgs start with "ffmpeg" themselves.
 */
package com.fenrivan.ringtoqer.utils.merge;

import com.fenrivan.log.DebugLog;

import com.fenrivan.ringtoqer.constant.AppConstants;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ConcatCommands {
    /**
     * The list lines are kept in static fields, so concurrent calls share and overwrite them.
     */
    private static String firstEntry;
    private static String secondEntry;
    private static String thirdEntry;

    public static String[] buildConcatListArgs(List<String> mp3Path, String outputPath) {
        // Cleared on each call so that an earlier three-file list does not leak a third line into
        // a two-file one.
        thirdEntry = "";
        File tempFile = new File(AppConstants.tempDir + "/list.txt");
        try {
            // Each path goes inside single quotes, with any embedded ' written as '\'', so the
            // concat demuxer reads it literally. Fewer than two paths throws
            // IndexOutOfBoundsException, which the IOException catch does not handle; paths past
            // the third are ignored.
            firstEntry = "file '" + mp3Path.get(0).replace("'", "'\\''") + "'\n";
            secondEntry = "file '" + mp3Path.get(1).replace("'", "'\\''") + "'\n";
            if (mp3Path.size() > 2) {
                thirdEntry = "file '" + mp3Path.get(2).replace("'", "'\\''") + "'\n";
            }
            tempFile.createNewFile();
            PrintWriter out = new PrintWriter(tempFile);
            out.write(firstEntry + secondEntry + thirdEntry);
            out.flush();
            out.close();
        } catch (IOException e) {
            // Even on failure the command is returned and still names list.txt.
            e.printStackTrace();
        }
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-f");
        command.add("concat");
        // -safe 0 lets the list contain absolute paths.
        command.add("-safe");
        command.add("0");
        command.add("-i");
        command.add(AppConstants.tempDir + "/list.txt");
        command.add("-ac");
        command.add("1");
        command.add("-ar");
        command.add("44100");
        command.add("-ab");
        command.add("32");
        command.add("-acodec");
        command.add("copy");
        command.add(outputPath);

        String[] complexCommand = new String[command.size()];
        for (int i = 0; i < command.size(); i++) {
            complexCommand[i] = command.get(i);
        }
        return complexCommand;
    }

    public static String[] buildConcatFilterArgs(List<String> mp3Paths, String outputPath) {

        String[] command;
        // Paths past the third are ignored; [n:0] takes the first stream of each input.
        if (mp3Paths.size() > 2) {
            command = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    mp3Paths.get(0),
                    "-i",
                    mp3Paths.get(1),
                    "-i",
                    mp3Paths.get(2),
                    "-filter_complex",
                    "[0:0][1:0][2:0]concat=n=3:v=0:a=1[out]",
                    "-map",
                    "[out]",
                    outputPath
            };
        } else {
            command = new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    mp3Paths.get(0),
                    "-i",
                    mp3Paths.get(1),
                    "-filter_complex",
                    "[0:0][1:0]concat=n=2:v=0:a=1[out]",
                    "-map",
                    "[out]",
                    outputPath
            };
        }
        return command;
    }

    public static String[] buildConvertArgs(String mp3Path, String outputPath) {
        List<String> command = new ArrayList<String>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-i");
        command.add(mp3Path);

        command.add(outputPath);

        String[] complexCommand = new String[command.size()];
        for (int i = 0; i < command.size(); i++) {
            complexCommand[i] = command.get(i);
        }
        return complexCommand;
    }

    public static String[] buildSilenceArgs(int duration, String outputPath) {

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();


        cmdlist.append("-f");
        cmdlist.append("lavfi");
        cmdlist.append("-i");
        // aevalsrc=0 generates constant zero samples, that is silence, for duration seconds; -q:a
        // 9 selects LAME's lowest VBR quality.
        cmdlist.append("aevalsrc=0");
        cmdlist.append("-t");
        cmdlist.append(duration+"");

        cmdlist.append("-q:a");
        cmdlist.append("9");
        cmdlist.append("-acodec");
        cmdlist.append("libmp3lame");
        cmdlist.add(outputPath);

        DebugLog.log(cmdlist);

        return cmdlist.build();
    }
}
