// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg): runs the installed ffmpeg binary
// through ProcessBuilder, one job at a time; progress is time= / Duration: from its stderr.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTimeUs);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Process process;
    private boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void runCommandAsync(String[] cmd, IFFmpegListener listener) {
        worker.execute(() -> runCommand(cmd, listener));
    }

    /** Ends the running job (its listener gets onCancel); does nothing when idle. */
    public synchronized void exit() {
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    private void runCommand(String[] cmd, IFFmpegListener listener) {
        ArrayDeque<String> tail = new ArrayDeque<>();
        int exitCode;
        try {
            // Unlike the library, which runs ffmpeg in-process through its bundled native code,
            // this stub executes cmd[0] as an external program found on the PATH, so a missing
            // binary ends in onError with the IOException message.
            ProcessBuilder builder = new ProcessBuilder(cmd)
                    .redirectInput(new File("/dev/null"))
                    .redirectOutput(new File("/dev/null"));
            synchronized (this) {
                cancelled = false;
                process = builder.start();
            }
            long durationUs = -1;
            Reader err = new InputStreamReader(process.getErrorStream(), "UTF-8");
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                String text = line.toString();
                line.setLength(0);
                if (text.isEmpty()) {
                    continue;
                }
                tail.add(text);
                if (tail.size() > 8) {
                    tail.poll();
                }
                Matcher m = DURATION.matcher(text);
                if (durationUs < 0 && m.find()) {
                    durationUs = toUs(m);
                }
                m = TIME.matcher(text);
                if (m.find() && durationUs > 0) {
                    long timeUs = toUs(m);
                    listener.onProgress((int) Math.min(100, timeUs * 100 / durationUs), timeUs);
                }
            }
            exitCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            exitCode = -1;
            tail.add(String.valueOf(e.getMessage()));
        }
        boolean wasCancelled;
        synchronized (this) {
            wasCancelled = cancelled;
            process = null;
        }
        if (wasCancelled) {
            listener.onCancel();
        } else if (exitCode == 0) {
            listener.onFinish();
        } else {
            listener.onError(String.join("\n", tail));
        }
    }

    private static long toUs(Matcher m) {
        double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1000000);
    }
}
