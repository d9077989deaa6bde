/*
 * Holds the external-storage paths the app uses, built once at class load from the storage root.
 * The many names for works, output, cut, fade, editor, extract and convert all hold one works
 * folder, and the record names all hold one record folder. The folders of other apps are not in
 * APP_DIRS, so createAppDirs does not create them.
 */
package com.fenrivan.ringtoqer.constant;

import android.os.Environment;

/**
 * The app's folders on external storage. Every result goes to the works folder, so "my works"
 * lists them all.
 */
public final class AppConstants {
    /**
     * This is read once at class load; for the root /storage/emulated/0, appDir is
     * /storage/emulated/0/ringtoned and CREATION_DIR is /storage/emulated/0/ringtoned/works.
     */
    private static final String STORAGE = Environment.getExternalStorageDirectory().getPath();

    public static final String appDir = STORAGE + "/ringtoned";
    public static final String tempDir = appDir + "/temp";
    /**
     * Ends in a slash so a file name can be appended directly: TEMP_DIR + "a.mp3" gives
     * .../ringtoned/temp/a.mp3.
     */
    public static final String TEMP_DIR = tempDir + "/";
    public static final String CREATION_DIR = appDir + "/works";
    public static final String OUTPUT_DIR = CREATION_DIR;
    public static final String outputDir = OUTPUT_DIR;
    public static final String CUT_AUDIO_DIR = CREATION_DIR;
    public static final String FADE_OUTPUT_DIR = CREATION_DIR;
    public static final String EDITOR_DIR = CREATION_DIR;
    public static final String EXTRACT_AUDIO_PATH = CREATION_DIR;
    public static final String CONVERT_DIR = CREATION_DIR;
    public static final String CONVERT_PATH = CONVERT_DIR;
    public static final String CONVERSION_DIR = CONVERT_DIR;
    public static final String SAVE_DIR = appDir + "/record";
    public static final String RECORDING_PATH = SAVE_DIR;
    public static final String RECORD_DIR = SAVE_DIR;
    public static final String RECORD_PATH = SAVE_DIR;
    public static final String downloadDir = appDir + "/download";

    public static final String KUGOU_DOWNLOAD_PATH = STORAGE + "/kgmusic/download";
    public static final String XIAMI_DOWNLOAD_PATH = STORAGE + "/xiami/audios";
    public static final String NETEASE_DOWNLOAD_PATH = STORAGE + "/netease/cloudmusic/Music";
    public static final String MIGU_DOWNLOAD_PATH = STORAGE + "/12530/download";
    public static final String KUWO_DOWNLOAD_PATH = STORAGE + "/KuwoMusic/music";
    public static final String QQ_MUSIC_DOWNLOAD_PATH = STORAGE + "/qqmusic/song";
    public static final String QQ_RECEIVED_PATH = STORAGE + "/Tencent/QQfile_recv";
    public static final String WECHAT_RECEIVED_PATH = STORAGE + "/Tencent/MicroMsg/Download";
    public static final String TIM_RECEIVED_PATH = STORAGE + "/Tencent/TIMfile_recv";

    /** The folders the app writes to; App creates them once storage may be written. */
    public static final String[] APP_DIRS = {appDir, tempDir, CREATION_DIR, SAVE_DIR, downloadDir};

    /**
     * No instances are made; only the constants are used.
     */
    private AppConstants() {
    }
}
