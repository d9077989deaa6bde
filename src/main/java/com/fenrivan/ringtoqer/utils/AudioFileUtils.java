package com.fenrivan.ringtoqer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenrivan.core.bean.VideoInfo;
import com.fenrivan.ringtoqer.bean.Audio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Audio files: the media store's lists, one file's details, and keeping the media store up to date. */
public class AudioFileUtils {

    /** The media store's audio; "" for all of it, else the files under the folder dir. */
    public static List<Audio> getAudioList(Context context, String dir) {
        if (TextUtils.isEmpty(dir)) {
            return queryAudio(context, null, null);
        }
        return queryAudio(context, MediaStore.MediaColumns.DATA + " LIKE ?", new String[]{dir + "/%"});
    }

    /** The media store's audio whose file name contains the keyword. */
    public static List<Audio> searchAudio(Context context, String keyword) {
        return queryAudio(context, MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", new String[]{"%" + keyword + "%"});
    }

    /**
     * The audio file at path, or null when it is not a readable audio file. Flag 0 gives the
     * duration as "mm:ss", flag 1 as milliseconds.
     */
    public static Audio getAudio(String path, int flag) {
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (mimeType == null || !mimeType.startsWith("audio/") || duration == null) {
                return null;
            }
            Audio audio = new Audio();
            audio.setDisplayName(file.getName());
            audio.setUrl(file.getAbsolutePath());
            audio.setSize(file.length());
            audio.setDuration(flag == 1 ? duration : TimeFormat.formatDuration(Long.parseLong(duration)));
            return audio;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The lower-case extension without the dot, "" when the name has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static String getFileDate(String path) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(new File(path).lastModified()));
    }

    /** The audio files in the folder dir, newest first. */
    public static List<Audio> listAudios(Context context, String dir) {
        List<Audio> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            Audio audio = getAudio(file.getAbsolutePath(), 0);
            if (audio != null) {
                list.add(audio);
            }
        }
        return list;
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public static void removeFromMediaStore(Context context, String path) {
        try {
            context.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(path),
                    MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void notifyFileDeleted(Context context, String path) {
        removeFromMediaStore(context, path);
    }

    /** The old path is gone: its entry leaves the media store (the new path is scanned by the caller). */
    public static void notifyFileRenamed(Context context, String oldPath) {
        removeFromMediaStore(context, oldPath);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** The file path of a picked Uri: a file Uri's path, else the media store's data column (null if unknown). */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return path;
    }

    /** A video entry for the file at path: name, size and duration in ms (0 when unknown). */
    public static VideoInfo createSelectBean(String path) {
        File file = new File(path);
        VideoInfo info = new VideoInfo();
        info.setPath(path);
        info.setName(file.getName());
        info.setSize(file.length());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                info.setDuration(Long.parseLong(duration));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static List<Audio> queryAudio(Context context, String selection, String[] args) {
        List<Audio> list = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            Audio audio = new Audio();
            audio.setDisplayName(cursor.getString(0));
            audio.setUrl(cursor.getString(1));
            audio.setSize(cursor.getLong(2));
            audio.setDuration(TimeFormat.formatDuration(cursor.getLong(3)));
            list.add(audio);
        }
        cursor.close();
        return list;
    }
}
