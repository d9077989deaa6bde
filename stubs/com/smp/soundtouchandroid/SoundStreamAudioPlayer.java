// Stand-in for the SoundTouch Android library's player (com.smp.soundtouchandroid), which no
// package registry serves: plays the file with MediaPlayer and changes tempo and pitch through
// PlaybackParams. Times are in microseconds, as in the library.
package com.smp.soundtouchandroid;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class SoundStreamAudioPlayer implements Runnable {
    private final int id;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final long duration;
    private float tempo;
    private float rate = 1.0f;
    private float pitchSemi;
    private long loopStart;
    private long loopEnd;
    private volatile boolean finished;
    private OnProgressChangedListener listener;

    public SoundStreamAudioPlayer(int id, String fileName, float tempo, float pitchSemi) throws IOException {
        this.id = id;
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
        mediaPlayer.setDataSource(fileName);
        mediaPlayer.prepare();
        duration = mediaPlayer.getDuration() * 1000L;
        loopEnd = duration;
        mediaPlayer.setOnCompletionListener(mp -> {
            if (listener != null) listener.onTrackEnd(this.id);
            if (loopEnd > loopStart) {
                seekTo(loopStart);
                start();
            }
        });
    }

    /** Reports progress every 100 ms and jumps back to the loop start at the loop end, until stop(). */
    @Override
    public void run() {
        while (!finished) {
            mainHandler.post(() -> {
                if (finished || !mediaPlayer.isPlaying()) return;
                long position = getPlayedDuration();
                if (loopEnd > loopStart && position >= loopEnd) seekTo(loopStart);
                if (listener != null) listener.onProgressChanged(id, duration == 0 ? 0 : (double) position / duration, position);
            });
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void start() {
        if (finished) return;
        mediaPlayer.start();
        applyParams();
    }

    public void pause() {
        if (!finished && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void stop() {
        if (finished) return;
        finished = true;
        mediaPlayer.release();
    }

    public void seekTo(long us) {
        if (!finished) mediaPlayer.seekTo((int) (us / 1000));
    }

    public long getDuration() {
        return duration;
    }

    public long getPlayedDuration() {
        return finished ? 0 : mediaPlayer.getCurrentPosition() * 1000L;
    }

    public void setRate(float rate) {
        this.rate = rate;
        applyParams();
    }

    public void setLoopStart(long us) {
        loopStart = us;
    }

    public void setLoopEnd(long us) {
        loopEnd = us;
    }

    public void setPitchSemi(float pitchSemi) {
        this.pitchSemi = pitchSemi;
        applyParams();
    }

    /** A change in percent: -50 plays at half speed, +60 at 1.6 times. */
    public void setTempoChange(float percent) {
        tempo = 1 + percent / 100;
        applyParams();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    // New parameters with a non-zero speed start a paused MediaPlayer, so they wait for start().
    private void applyParams() {
        if (finished || !mediaPlayer.isPlaying()) return;
        mediaPlayer.setPlaybackParams(new PlaybackParams()
                .setSpeed(tempo * rate)
                .setPitch((float) Math.pow(2, pitchSemi / 12.0)));
    }
}
