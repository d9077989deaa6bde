/*
 * Builds RxFFmpeg argument arrays for editing one audio file: a waveform image, and trimmed output
 * with volume, optional fades and tempo. Each trim builder chains labeled filter stages, and every
 * stage reads the previous stage's label. One of four branches is picked so the labels stay
 * consecutive whether or not each fade is present. The last atempo stage is left unlabeled and
 * becomes the output.
 */
package com.fenrivan.ringtoqer.utils.merge;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

public class AudioEditCommands {

    public static String[] buildWaveformArgs(String musicPath, String waveformPath) {

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.add("-i");
        cmdlist.add(musicPath);
        cmdlist.add("-filter_complex");
        // compand evens out loudness before showwavespic draws the whole track as one 800x180
        // image; -frames:v 1 writes just that single picture.
        cmdlist.add("compand,showwavespic=s=800x180:colors=#32b0fa");
        cmdlist.add("-frames:v");
        cmdlist.add("1");
        cmdlist.add(waveformPath);

        return cmdlist.build();
    }
    //Build For Audio Trim
    public static String[] buildTrimArgs(String mp3Path, long startMs, long endMs, int fadeInDuration, int fadeOutDuration, float volume, float tempo, String outputPath) {
        // Durations are in seconds here and in afade. Example: startMs 2000, endMs 12000 and
        // fadeOutDuration 3 give duration 10.0 and fadeOutStart 7.0, so the fade-out covers the
        // last 3 seconds of the trimmed clip.
        Double duration = (endMs - startMs)/1000.0d;
        double fadeOutStart = duration - fadeOutDuration;
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        String complexFilter;
        // atrim takes the bounds with an ms suffix; asetpts restarts timestamps at zero so the
        // fade times count from the start of the cut.
        String trimFilter =  "[0:a]atrim="+startMs+"ms:"+endMs+"ms,asetpts=PTS-STARTPTS[aud1]";
        String volumeFilter =  ";[aud1]volume="+volume+"[aud2]";
        if (fadeInDuration != 0 && fadeOutDuration != 0){
            String fadeInFilter = ";[aud2]afade=t=in:ss=0:d="+fadeInDuration+"[aud3]";
            String fadeOutFilter = ";[aud3]afade=t=out:st="+fadeOutStart+":d="+fadeOutDuration+"[aud4]";
            // atempo comes after the fades, so fade positions are measured on the timeline before
            // the speed change.
            String tempoFilter = ";[aud4]atempo="+tempo;
            complexFilter = trimFilter+volumeFilter+fadeInFilter+fadeOutFilter+tempoFilter;
        }else if(fadeInDuration != 0 && fadeOutDuration == 0){
            String fadeInFilter = ";[aud2]afade=t=in:ss=0:d="+fadeInDuration+"[aud3]";
            String tempoFilter = ";[aud3]atempo="+tempo;
            complexFilter = trimFilter+volumeFilter+fadeInFilter+tempoFilter;
        }else if(fadeInDuration == 0 && fadeOutDuration != 0){
            String fadeOutFilter = ";[aud2]afade=t=out:st="+fadeOutStart+":d="+fadeOutDuration+"[aud3]";
            String tempoFilter = ";[aud3]atempo="+tempo;
            complexFilter = trimFilter+volumeFilter+fadeOutFilter+tempoFilter;
        }else {
            String tempoFilter = ";[aud2]atempo="+tempo;
            complexFilter = trimFilter+volumeFilter+tempoFilter;
        }


        cmdlist.add("-i");
        cmdlist.add(mp3Path);
        cmdlist.add("-filter_complex");
        cmdlist.add(complexFilter);
        cmdlist.add("-vn");
        cmdlist.add("-preset");
        cmdlist.add("superfast");
        cmdlist.add(outputPath);
        return cmdlist.build();
    }

    public static String[] buildConcatTrimArgs(final String mp3Path, final long firstEndMillis, final long secondStartMillis, final long secondEndMillis,
                                               final int fadeInDuration, final int fadeOutDuration, final float volume, final float tempo, final String outputPath
    ) {
        // The output is the file's start up to firstEndMillis, followed by secondStartMillis to
        // secondEndMillis, which removes the part between. Example: 5000, 8000 and 20000 give 17.0
        // seconds, and a 2-second fade-out then starts at 15.0.
        Double duration = (secondEndMillis - secondStartMillis + firstEndMillis)/1000.0d;
        double fadeOutStart = duration - fadeOutDuration;

        String complexFilter;
        String firstTrimFilter =  "[0:a]atrim=0ms:"+firstEndMillis+"ms,asetpts=PTS-STARTPTS[a0]";
        String secondTrimFilter =  ";[1:a]atrim="+secondStartMillis+"ms:"+secondEndMillis+"ms,asetpts=PTS-STARTPTS[a1]";
        String concatFilter =  ";[a0][a1]concat=n=2:v=0:a=1[a2]";
        String volumeFilter =  ";[a2]volume="+volume+"[a3]";

        if (fadeInDuration != 0 && fadeOutDuration != 0){
            String fadeInFilter = ";[a3]afade=t=in:ss=0:d="+fadeInDuration+"[a4]";
            String fadeOutFilter = ";[a4]afade=t=out:st="+fadeOutStart+":d="+fadeOutDuration+"[a5]";
            String tempoFilter = ";[a5]atempo="+tempo;
            complexFilter = firstTrimFilter+secondTrimFilter+concatFilter+volumeFilter+fadeInFilter+fadeOutFilter+tempoFilter;
        }else if(fadeInDuration != 0 && fadeOutDuration == 0){
            String fadeInFilter = ";[a3]afade=t=in:ss=0:d="+fadeInDuration+"[a4]";
            String tempoFilter = ";[a4]atempo="+tempo;
            complexFilter = firstTrimFilter+secondTrimFilter+concatFilter+volumeFilter+fadeInFilter+tempoFilter;
        }else if(fadeInDuration == 0 && fadeOutDuration != 0){
            String fadeOutFilter = ";[a3]afade=t=out:st="+fadeOutStart+":d="+fadeOutDuration+"[a4]";
            String tempoFilter = ";[a4]atempo="+tempo;
            complexFilter = firstTrimFilter+secondTrimFilter+concatFilter+volumeFilter+fadeOutFilter+tempoFilter;
        }else {
            String tempoFilter = ";[a3]atempo="+tempo;
            complexFilter = firstTrimFilter+secondTrimFilter+concatFilter+volumeFilter+tempoFilter;
        }

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.add("-i");
        cmdlist.add(mp3Path);
        // The same file is opened twice so each trim has its own input stream, [0:a] and [1:a].
        cmdlist.add("-i");
        cmdlist.add(mp3Path);
        cmdlist.add("-filter_complex");
        cmdlist.add(complexFilter);
        cmdlist.add("-vn");
        cmdlist.add("-preset");
        cmdlist.add("superfast");
        cmdlist.add(outputPath);

        return cmdlist.build();
    }
}
