// Stand-in for the SoundTouch Android library's file writer (com.smp.soundtouchandroid), which no
// package registry serves (and whose native code cannot be built here): it runs Debian's ffmpeg
// (rubberband filter, MP3 out) through ProcessBuilder and reports on the main thread.
package com.smp.soundtouchandroid;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SoundStreamFileWriter implements Runnable {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern OUT_TIME = Pattern.compile("out_time_us=(\\d+)");

    private final int id;
    private final String fileNameIn;
    private final String fileNameOut;
    private final float tempo;
    private final float pitchSemi;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;
    private volatile boolean stopped;
    private Process process;
    private FileWritingListener listener;

    public interface FileWritingListener extends OnProgressChangedListener {
        void onFinishedWriting(boolean success);
    }

    /** tempo is a ratio (1.0 = unchanged), pitchSemi in semitones. */
    public SoundStreamFileWriter(int id, String fileNameIn, String fileNameOut, float tempo, float pitchSemi) throws IOException {
        if (!new File(fileNameIn).canRead()) throw new IOException("cannot read " + fileNameIn);
        this.id = id;
        this.fileNameIn = fileNameIn;
        this.fileNameOut = fileNameOut;
        this.tempo = tempo;
        this.pitchSemi = pitchSemi;
    }

    public synchronized void start() {
        started = true;
        notifyAll();
    }

    /** Ends the writing: ffmpeg is stopped, no progress or error follows, onFinishedWriting still comes. */
    public synchronized void stop() {
        stopped = true;
        started = true;
        notifyAll();
        if (process != null) process.destroy();
    }

    public void setFileWritingListener(FileWritingListener listener) {
        this.listener = listener;
    }

    /** Waits for start(), then writes the file; progress stays below 1.0 until ffmpeg has finished. */
    @Override
    public void run() {
        synchronized (this) {
            while (!started) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        boolean success = false;
        String tail = "";
        try {
            synchronized (this) {
                if (stopped) throw new IOException("stopped");
                // Unlike the library, which processes audio in its own native SoundTouch code,
                // this stub starts an external ffmpeg process looked up on the PATH and encodes
                // with libmp3lame, so writing fails when no such ffmpeg binary is installed.
                process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", fileNameIn,
                        "-af", "rubberband=tempo=" + tempo + ":pitch=" + Math.pow(2, pitchSemi / 12.0),
                        "-acodec", "libmp3lame", "-progress", "pipe:1", "-nostats", fileNameOut)
                        .redirectErrorStream(true).start();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            double totalUs = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                tail = line;
                Matcher d = DURATION.matcher(line);
                if (totalUs == 0 && d.find()) {
                    totalUs = (Integer.parseInt(d.group(1)) * 3600 + Integer.parseInt(d.group(2)) * 60
                            + Double.parseDouble(d.group(3))) * 1e6 / tempo;
                }
                Matcher t = OUT_TIME.matcher(line);
                if (totalUs > 0 && t.find()) {
                    long written = Long.parseLong(t.group(1));
                    double fraction = Math.min(0.99, written / totalUs);
                    post(l -> l.onProgressChanged(id, fraction, written));
                }
            }
            success = process.waitFor() == 0 && new File(fileNameOut).length() > 0;
        } catch (IOException | InterruptedException e) {
            tail = String.valueOf(e.getMessage());
        }
        final boolean ok = success;
        final String message = tail;
        if (ok) {
            post(l -> l.onProgressChanged(id, 1.0, new File(fileNameOut).length()));
        } else {
            post(l -> l.onExceptionThrown(message));
        }
        mainHandler.post(() -> {
            if (listener != null) listener.onFinishedWriting(ok);
        });
    }

    private interface Call {
        void on(FileWritingListener l);
    }

    private void post(Call call) {
        mainHandler.post(() -> {
            if (listener != null && !stopped) call.on(listener);
        });
    }
}
