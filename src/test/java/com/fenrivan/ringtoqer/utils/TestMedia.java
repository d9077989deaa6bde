package com.fenrivan.ringtoqer.utils;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Test audio made with Debian's ffmpeg. Robolectric has no media decoder: register() reads the
 * file with ffprobe and hands its duration and type to the MediaPlayer and MediaMetadataRetriever
 * shadows (a file ffprobe cannot read gets nothing, as a real retriever finds nothing).
 * MediaStore is not served either: installMediaStore() puts a small provider under "media" that
 * keeps what is inserted and answers the scanner's call.
 */
public final class TestMedia {

    /** A 3 s sine tone at path, in the format its extension names. */
    public static File makeTone(File file) throws Exception {
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=3", file.getAbsolutePath()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed");
        register(file);
        return file;
    }

    /** Passes ffprobe's duration and type of the file to the media shadows. */
    public static void register(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "default=nw=1:nk=1", file.getAbsolutePath()).redirectErrorStream(false).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) lines.add(line.trim());
        }
        if (p.waitFor() != 0 || lines.isEmpty()) return;
        String ms = String.valueOf(Math.round(Double.parseDouble(lines.get(lines.size() - 1)) * 1000));
        String mime = (lines.contains("video") ? "video/" : "audio/") + AudioFileUtils.getExtension(file.getName());
        String path = file.getAbsolutePath();
        // FileDetails reads through a FileDescriptor: those all stand for the last file registered.
        DataSource.setFileDescriptorTransform((fd, offset) -> path);
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, ms);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mime);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(Integer.parseInt(ms), 0));
    }

    public static FakeMediaStore installMediaStore() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Keeps inserted rows; queries find nothing; the scanner's call is answered empty. */
    public static class FakeMediaStore extends ContentProvider {
        public final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }
    }
}
