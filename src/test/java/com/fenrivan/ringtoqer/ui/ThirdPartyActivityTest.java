/*
 * Checks opening a shared audio file from another app. A test content provider serves a display
 * name and five bytes for a content URI. The screen copies them into the app's "ringtoned" folder
 * under that name and then opens home. When a folder already occupies the target path, it shows a
 * failure toast and closes without opening home. The copy runs on a separate thread, so the tests
 * alternate real sleeps with advancing the fake clock.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyActivityTest {
    /**
     * Static because Robolectric creates the provider itself; openShared sets this file before the
     * provider is registered.
     */
    static File shared;

    /** Another app's provider: it names the file but gives no path. */
    public static class SharingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Always returns one row holding only the display name, whatever columns or selection are
         * requested, so the screen must take the name from this row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"来电.mp3"});
            return cursor;
        }

        /**
         * Opens the shared temp file in whatever mode the caller asks for.
         */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(shared, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        /**
         * Write operations are not needed by the screen under test, so they do nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ThirdPartyActivity openShared() throws IOException {
        shared = File.createTempFile("shared", ".mp3");
        // Five known bytes, so the copy can be compared byte for byte.
        Files.write(shared.toPath(), new byte[]{1, 2, 3, 4, 5});
        // Registers the provider under the authority used in the URI below.
        Robolectric.setupContentProvider(SharingProvider.class, "other.app.files");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://other.app.files/123"), "audio/mpeg");
        return Robolectric.buildActivity(ThirdPartyActivity.class, view).setup().get();
    }

    @Test
    public void viewedAudioIsCopiedToTheAppFolderAndHomeOpens() throws Exception {
        ThirdPartyActivity activity = openShared();
        Intent started = null;
        // the copy runs on the screen's own thread: wait in real time, not only on the fake clock
        for (int i = 0; i < 400 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(activity).getNextStartedActivity();
        }

        // The copy takes the provider's display name, not anything from the URI.
        File copy = new File(Environment.getExternalStorageDirectory(), "ringtoned/来电.mp3");
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(copy.toPath()));
        assertEquals("com.fenrivan.ringtoqer.ui.MainActivity", started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCopyClosesTheScreenWithoutOpeningHome() throws Exception {
        // a folder already stands where the copy would go
        new File(Environment.getExternalStorageDirectory(), "ringtoned/来电.mp3").mkdirs();
        ThirdPartyActivity activity = openShared();
        for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs one more fake second so the failure toast, and any start that wrongly follows, are
        // posted before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertTrue(activity.isFinishing());
        assertEquals("文件读取失败~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
