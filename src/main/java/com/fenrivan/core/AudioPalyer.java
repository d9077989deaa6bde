/*
 * Wraps one shared MediaPlayer behind a lazily created singleton so every caller drives the same
 * playback. Playing a path resets the player, loads the source, prepares it synchronously and
 * starts it. Pause, seek, stop and position queries then act on that prepared source. Completion
 * listeners collect in a list, and one wrapper installed on the player calls them all in order.
 */
package com.fenrivan.core;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioPalyer {
	private static AudioPalyer mInstance;
	/**
	 * Static and created once in the private constructor; it is reset but never released, so the
	 * singleton stays usable.
	 */
	private static MediaPlayer mMediaPlayer;
	private List<MediaPlayer.OnCompletionListener> mList = new ArrayList<>();

	private AudioPalyer() {
		mMediaPlayer = new MediaPlayer();
	}

	public static AudioPalyer getInstance() {
		if (mInstance == null) {
			synchronized (AudioPalyer.class) {
				if (mInstance == null) {
					mInstance = new AudioPalyer();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Same steps as play: reset comes first because setDataSource is only accepted in the idle
	 * state.
	 */
	public void Listplay(String path) {
		try {
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void closeMediaPlayer() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
		}
	}

	public long getCurrentPosition() {
		return mMediaPlayer.getCurrentPosition();
	}

	public long getDuration() {
		return mMediaPlayer.getDuration();
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public void pause() {
		if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
	}

	public void play(String path) {
		try {
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void seekTo(int msec) {
		if (mMediaPlayer != null) {
			mMediaPlayer.seekTo(msec);
		}
	}

	public void setDataSource(String path) {
		try {
			mMediaPlayer.setDataSource(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each add re-installs the fan-out wrapper; a listener added twice is called twice per
	 * completion.
	 */
	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		mList.add(listener);
		if (mMediaPlayer != null) {
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mList.size() > 0) {
						for (int i = 0; i < mList.size(); i++) {
							mList.get(i).onCompletion(mp);
						}
					}
				}

			});
		}

	}

	public void removeOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		mList.remove(listener);
	}

	public void start() {
		mMediaPlayer.start();
	}

	public void stop() {
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
		}
	}

}
