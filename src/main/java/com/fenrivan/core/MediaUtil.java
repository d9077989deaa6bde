/*
 * Reads audio or video rows from the external media store through one shared query, newest
 * modified first, and maps each row into an AudioInfo or VideoInfo list. Both list methods read
 * only columns that query() projects, so a column a reader starts to use must also be added to the
 * projection. Audio durations become text through formatTime, while video durations stay in
 * milliseconds.
 */
package com.fenrivan.core;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenrivan.core.bean.AudioInfo;
import com.fenrivan.core.bean.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Audio and video of the media store; a filter, when not empty, keeps the files under that folder. */
public class MediaUtil {

	public static List<AudioInfo> getMusicInfo_Path(Context context, String filter) {
		List<AudioInfo> list = new ArrayList<>();
		Cursor cursor = query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, filter);
		// A null cursor gives an empty list rather than null, so callers can iterate the result
		// directly.
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			AudioInfo info = new AudioInfo();
			info.setUrl(path);
			info.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
			info.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
			info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
			// The duration is stored already formatted, e.g. 185000 ms becomes "03:05".
			info.setDuration(formatTime(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))));
			// lastModified returns 0 for a file that no longer exists, so all such entries share
			// id 0.
			info.setId(new File(path).lastModified());
			list.add(info);
		}
		cursor.close();
		return list;
	}

	public static List<VideoInfo> getVideoList(Context context, String filter) {
		List<VideoInfo> list = new ArrayList<>();
		Cursor cursor = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filter);
		if (cursor == null) {
			return list;
		}
		while (cursor.moveToNext()) {
			VideoInfo info = new VideoInfo();
			info.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
			info.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
			info.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
			info.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
			list.add(info);
		}
		cursor.close();
		return list;
	}

	/** "mm:ss", with hours in front from one hour on ("h:mm:ss"). */
	public static String formatTime(long ms) {
		// Integer division drops the remainder: 59999 ms gives 59 s and "00:59"; 3725000 ms gives
		// 3725 s, which is past one hour, so the result is "1:02:05".
		long seconds = ms / 1000;
		if (seconds >= 3600) {
			return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	private static Cursor query(Context context, android.net.Uri uri, String filter) {
		String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
				MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.SIZE, "duration"};
		if (TextUtils.isEmpty(filter)) {
			return context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
		}
		// LIKE with filter + "/%" matches files in the folder and in its subfolders; an underscore
		// in the folder name matches any single character.
		return context.getContentResolver().query(uri, projection, MediaStore.MediaColumns.DATA + " LIKE ?",
				new String[]{filter + "/%"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
	}
}
