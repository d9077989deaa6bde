/*
 * Records microphone audio as 16-bit PCM into a WAV file at the given path, in takes that can be
 * paused and resumed. resumeRecording opens an AudioRecord and starts a thread that appends
 * samples after the bytes already in the file; pauseRecording ends that loop, waits for the thread
 * and so gets the 44-byte header rewritten with the current length. dataLength is the shared
 * state: the thread grows it, while the timer, the header and restart read or reset it. An
 * optional source file plays along and can end a take; close deletes the file, save keeps it.
 */
package com.fenrivan.ringtoqer.ui.RecordAudio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.AudioSource;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.ChannelConfig;
import com.fenrivan.ringtoqer.ui.RecordAudio.model.SampleRate;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Records 16-bit PCM into a WAV file: record/pause, play back, restart, save or close.
 * With a source path the source audio plays while recording.
 */
public class AudioRecorderActivity extends AppCompatActivity {
    ImageButton actionClose;
    ImageButton actionSave;
    ImageButton restart;
    ImageButton record;
    ImageButton play;
    TextView status;
    RelativeLayout content;
    private TextView timer;

    private String filePath;
    private String sourcePath;
    private AudioSource source;
    private ChannelConfig channel;
    private SampleRate sampleRate;
    private boolean autoStop;
    private boolean showFileList;

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Set on the UI thread and checked by the record loop on each pass, so clearing it ends the
     * loop; volatile makes the change visible to that thread.
     */
    private volatile boolean isRecording;
    /** PCM bytes in the file after its 44-byte header. */
    private volatile long dataLength;
    private MediaPlayer player;
    private MediaPlayer sourcePlayer;
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms; resumeRecording starts it and pauseRecording removes it.
     */
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            updateTimer();
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder);
        ButterKnife.bind(this);
        timer = findViewById(R.id.timer);

        filePath = getIntent().getStringExtra(RecordAudioBuilder.EXTRA_FILE_PATH);
        sourcePath = getIntent().getStringExtra(RecordAudioBuilder.EXTRA_SOURCE_PATH);
        source = (AudioSource) getIntent().getSerializableExtra(RecordAudioBuilder.EXTRA_SOURCE);
        channel = (ChannelConfig) getIntent().getSerializableExtra(RecordAudioBuilder.EXTRA_CHANNEL);
        sampleRate = (SampleRate) getIntent().getSerializableExtra(RecordAudioBuilder.EXTRA_SAMPLE_RATE);
        autoStop = getIntent().getBooleanExtra(RecordAudioBuilder.EXTRA_AUTO_STOP, true);
        showFileList = getIntent().getBooleanExtra(RecordAudioBuilder.EXTRA_SHOW_FILE_LIST, false);
        // Color 0 is the builder's default and keeps the layout's own background.
        int color = getIntent().getIntExtra(RecordAudioBuilder.EXTRA_COLOR, 0);
        if (color != 0) {
            content.setBackgroundColor(color);
        }
        if (getIntent().getBooleanExtra(RecordAudioBuilder.EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Creates the target folder so RandomAccessFile can create the file on the first take.
        new File(filePath).getParentFile().mkdirs();
        status.setText("点击开始录音");
        // Goes through the same toggle as a tap on record, which starts a take because nothing is
        // recording yet.
        if (getIntent().getBooleanExtra(RecordAudioBuilder.EXTRA_AUTO_START, false)) {
            toggleRecording(record);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close discards the take: stopAll first pauses, so the thread is done writing before
            // the file is deleted, and the caller gets RESULT_CANCELED.
            case R.id.action_close:
                stopAll();
                new File(filePath).delete();
                setResult(RESULT_CANCELED);
                finish();
                break;
            // Save keeps the file, whose header stopAll has just brought up to date through
            // pauseRecording.
            case R.id.action_save:
                stopAll();
                setResult(RESULT_OK);
                if (showFileList) {
                    showRecordings();
                } else {
                    finish();
                }
                break;
        }
    }

    /** android:onClick of record: record or pause. */
    public void toggleRecording(View view) {
        // Any playback of the file is stopped before a take starts writing to it.
        stopPlaying();
        if (isRecording) {
            pauseRecording();
        } else {
            resumeRecording();
        }
    }

    /** android:onClick of play: play back the recording or stop the playback. */
    public void togglePlaying(View view) {
        // Pausing first rewrites the header with the current length, so MediaPlayer sees the whole
        // take.
        if (isRecording) {
            pauseRecording();
        }
        if (player != null) {
            stopPlaying();
            return;
        }
        // Any failure, such as a missing file, releases the half-made player through stopPlaying
        // and shows a toast.
        try {
            player = new MediaPlayer();
            player.setDataSource(filePath);
            player.prepare();
            player.setOnCompletionListener(mp -> stopPlaying());
            player.start();
            play.setImageResource(R.drawable.aar_ic_stop);
            status.setText("播放中");
        } catch (Exception e) {
            stopPlaying();
            Toast.makeText(this, "无法播放录音", Toast.LENGTH_SHORT).show();
        }
    }

    /** android:onClick of restart: drop what was recorded. */
    public void restartRecording(View view) {
        stopPlaying();
        if (isRecording) {
            pauseRecording();
        }
        // Deleting the file and zeroing dataLength makes the next take start a fresh file with an
        // empty header slot.
        new File(filePath).delete();
        dataLength = 0;
        // Rewinds the source so it plays from its start with the new take.
        if (sourcePlayer != null) {
            sourcePlayer.seekTo(0);
        }
        updateTimer();
        status.setText("点击开始录音");
        restart.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);
    }

    private void resumeRecording() {
        // The same minimum size serves as the AudioRecord buffer and the read buffer, so each read
        // moves up to that many bytes.
        final int bufferSize = AudioRecord.getMinBufferSize(sampleRate.getSampleRate(), channel.getChannel(), AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(source.getSource(), sampleRate.getSampleRate(), channel.getChannel(),
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        isRecording = true;
        // A new thread for each take; writeAudio continues at 44 + dataLength, so takes join into
        // one file.
        recordThread = new Thread(() -> writeAudio(bufferSize));
        recordThread.start();
        if (sourcePath != null) {
            playSource();
        }
        record.setImageResource(R.drawable.aar_ic_pause);
        status.setText("录音中");
        restart.setVisibility(View.INVISIBLE);
        play.setVisibility(View.INVISIBLE);
        handler.post(timerTask);
    }

    private void pauseRecording() {
        isRecording = false;
        // Joining waits for the loop to stop and write the header before the AudioRecord it reads
        // is stopped and released; the UI thread blocks until the last read returns.
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        if (sourcePlayer != null && sourcePlayer.isPlaying()) {
            sourcePlayer.pause();
        }
        handler.removeCallbacks(timerTask);
        // Shows the final length, now that the thread has stopped adding to dataLength.
        updateTimer();
        record.setImageResource(R.drawable.aar_ic_rec);
        status.setText("已暂停");
        restart.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
    }

    /** Runs on the record thread: appends PCM after the data so far, then rewrites the header. */
    private void writeAudio(int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(filePath, "rw")) {
            // setLength drops anything past the counted data and, for a new file, leaves 44 bytes
            // for the header; after 192000 bytes, the next take writes from offset 192044.
            out.setLength(44 + dataLength);
            out.seek(44 + dataLength);
            while (isRecording) {
                // Blocks until samples arrive; results of 0 or less are skipped and the loop
                // checks isRecording again.
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                }
            }
            // The header is written only once the loop ends, so its sizes match the bytes written.
            out.seek(0);
            out.write(wavHeader());
        } catch (IOException e) {
            runOnUiThread(() -> Toast.makeText(this, "录音文件写入失败", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Builds the 44-byte PCM WAV header in little-endian order; for 48000 Hz stereo the byte rate
     * is 48000*2*2 = 192000 and the block align is 4, the RIFF size is 36 + dataLength and the
     * data size is dataLength.
     */
    private byte[] wavHeader() {
        int channels = channel.getChannelCount();
        int rate = sampleRate.getSampleRate();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
        header.putInt(rate).putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes()).putInt((int) dataLength);
        return header.array();
    }

    /**
     * The source player is made once and later resumed with start, so a resumed take continues the
     * source where it paused; when the source ends with autoStop set, the take pauses as if record
     * were tapped.
     */
    private void playSource() {
        try {
            if (sourcePlayer == null) {
                sourcePlayer = new MediaPlayer();
                sourcePlayer.setDataSource(sourcePath);
                sourcePlayer.prepare();
                sourcePlayer.setOnCompletionListener(mp -> {
                    if (autoStop && isRecording) {
                        pauseRecording();
                    }
                });
            }
            sourcePlayer.start();
        } catch (Exception e) {
            Toast.makeText(this, "原音频无法播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only when a playback player exists; otherwise the status text is left alone.
     */
    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
            play.setImageResource(R.drawable.aar_ic_play);
            status.setText("已暂停");
        }
    }

    /**
     * Used when the screen closes: it also releases the source player, which a plain pause keeps
     * for the next take.
     */
    private void stopAll() {
        stopPlaying();
        if (isRecording) {
            pauseRecording();
        }
        if (sourcePlayer != null) {
            sourcePlayer.release();
            sourcePlayer = null;
        }
    }

    private void updateTimer() {
        // Seconds from bytes: 960000 / (48000*2*2) = 5, shown as 00:00:05.
        long seconds = dataLength / (sampleRate.getSampleRate() * channel.getChannelCount() * 2);
        timer.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /** Lists the recordings of the saved file's folder, then closes. */
    private void showRecordings() {
        // Lists only names ending in .wav, and an unreadable folder gives an empty list;
        // dismissing the dialog in any way closes the screen.
        List<String> names = new ArrayList<>();
        File[] files = new File(filePath).getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".wav")) {
                    names.add(file.getName());
                }
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("录音文件")
                .setItems(names.toArray(new String[0]), null)
                .setPositiveButton("确定", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends playback and pauses the take, which also writes its header.
        stopPlaying();
        if (isRecording) {
            pauseRecording();
        }
    }

    @Override
    protected void onDestroy() {
        stopAll();
        // Drops any timer post still queued so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
