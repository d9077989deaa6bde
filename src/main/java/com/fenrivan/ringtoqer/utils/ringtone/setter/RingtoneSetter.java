/*
 * Each public method hands the same apply step to run, which either calls it inline or starts a
 * new Thread, and then tells its callback. apply finds or creates the file's media store row, sets
 * the flag for the chosen sound type, and points the system default for that type at the row.
 */
package com.fenrivan.ringtoqer.utils.ringtone.setter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.fenrivan.ringtoqer.utils.AudioFileUtils;
import com.fenrivan.ringtoqer.utils.ringtone.callback.RingtoneCallback;
import com.fenrivan.ringtoqer.utils.ringtone.callback.RingtoneSetCallback;

/**
 * Makes an audio file the phone's ringtone, notification or alarm sound: the file's media store
 * entry (added when missing) gets the matching flag and becomes the default. Needs WRITE_SETTINGS,
 * which the callers check. With async the work runs on its own thread and so do the callbacks.
 */
public class RingtoneSetter {

    /**
     * The callback is called only after apply returns. An exception from apply skips the callback
     * and propagates out of the runnable.
     */
    public static void setRingtone(Context context, String path, String title, boolean async, RingtoneSetCallback callback) {
        run(async, () -> {
            apply(context, path, title, RingtoneManager.TYPE_RINGTONE);
            callback.onRingtoneSet(RingtoneManager.TYPE_RINGTONE, title, path);
        });
    }

    public static void setNotification(Context context, String path, String title, boolean async, RingtoneSetCallback callback) {
        run(async, () -> {
            apply(context, path, title, RingtoneManager.TYPE_NOTIFICATION);
            callback.onNotificationSet(RingtoneManager.TYPE_NOTIFICATION, title, path);
        });
    }

    public static void setAlarm(Context context, String path, String title, boolean async, RingtoneSetCallback callback) {
        run(async, () -> {
            apply(context, path, title, RingtoneManager.TYPE_ALARM);
            callback.onAlarmSet(RingtoneManager.TYPE_ALARM, title, path);
        });
    }

    /**
     * Unlike the RingtoneSetCallback overloads, this one reports onProgress first. It turns a
     * RuntimeException from apply into onFailure with the exception's message. onProgress and
     * onSuccess receive the title as their msg argument.
     */
    public static void setRingtone(Context context, String path, String title, boolean async, RingtoneCallback callback) {
        run(async, () -> {
            callback.onProgress(RingtoneManager.TYPE_RINGTONE, title, path);
            try {
                apply(context, path, title, RingtoneManager.TYPE_RINGTONE);
                callback.onSuccess(RingtoneManager.TYPE_RINGTONE, title, path);
            } catch (RuntimeException e) {
                callback.onFailure(RingtoneManager.TYPE_RINGTONE, e.getMessage(), path);
            }
        });
    }

    private static void run(boolean async, Runnable work) {
        if (async) {
            new Thread(work).start();
        } else {
            work.run();
        }
    }

    private static void apply(Context context, String path, String title, int type) {
        ContentResolver resolver = context.getContentResolver();
        // Picks the internal or external audio collection from the path, so the lookup and the
        // insert use the same volume as the file.
        Uri base = MediaStore.Audio.Media.getContentUriForPath(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        // Maps the file extension to a MIME type; an extension that MimeTypeMap does not know
        // gives null.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(AudioFileUtils.getExtension(path)));
        // Only the flag for the chosen type is set. Any type other than TYPE_RINGTONE and
        // TYPE_NOTIFICATION gets IS_ALARM.
        values.put(type == RingtoneManager.TYPE_RINGTONE ? MediaStore.Audio.AudioColumns.IS_RINGTONE
                : type == RingtoneManager.TYPE_NOTIFICATION ? MediaStore.Audio.AudioColumns.IS_NOTIFICATION
                : MediaStore.Audio.AudioColumns.IS_ALARM, true);
        Uri uri = null;
        // Looks for an existing row with the same file path and uses only the first match, so a
        // file already in the media store is updated rather than added again.
        Cursor cursor = resolver.query(base, new String[]{MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(base, cursor.getLong(0));
            }
            cursor.close();
        }
        if (uri == null) {
            uri = resolver.insert(base, values);
        } else {
            resolver.update(uri, values, null, null);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }
}
