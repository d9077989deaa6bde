/*
 * Reads the size and media details of local audio files. getMucisInfo fills an AudioInfo from the
 * file itself (name, length, last-modified time) and from MediaMetadataRetriever tags read through
 * an open file descriptor. It closes the stream and releases the retriever whether or not reading
 * succeeds.
 */
package com.fenrivan.core;

import android.media.MediaMetadataRetriever;

import com.fenrivan.core.bean.AudioInfo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

public class FileDetails {

	/**
	 * Returns the stream's available() count, or 0 with a console message when the file is
	 * missing.
	 */
	public static long getFileSizes(File f) throws Exception {
		long size = 0;
		if (f.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = fis.available();
			fis.close();
		} else {
			System.out.println("文件夹不存在");
		}
		return size;
	}
	public static AudioInfo getMucisInfo(String path) {
		AudioInfo ai = new AudioInfo();
		File file = new File(path.trim());
		long id = file.lastModified();
		// The title comes from the file name, e.g. song.mp3, not from the tags.
		String title = file.getName();
		long size = file.length();
		FileInputStream fis = null;
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			fis = new FileInputStream(new File(path).getAbsolutePath());
			FileDescriptor fd = fis.getFD();
			mmr.setDataSource(fd);
			mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			String album = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
			String artist = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
			String duration = mmr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			ai.setTitle(title);
			ai.setAlbum(album);
			ai.setArtist(artist);
			ai.setDuration(duration);
			ai.setSize(size);
			ai.setId(id);

			// Throws when the duration is missing or malformed, after the setters above
			Long.parseLong(duration);
			mmr.getEmbeddedPicture();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) fis.close();
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ai;
	}

}
