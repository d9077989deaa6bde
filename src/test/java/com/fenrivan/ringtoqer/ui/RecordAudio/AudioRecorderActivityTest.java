/*
 * Drives the voice recorder end to end. A fake audio source feeds numbered bytes. The home screen
 * opens the recorder with a target path. The test records, pauses, resumes and saves, then parses
 * the 44-byte WAV header of the saved file. The checks show that pause and resume append to one
 * file and that the header sizes match the bytes actually written.
 */
package com.fenrivan.ringtoqer.ui.RecordAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderActivityTest {

    @After
    public void tearDown() {
        // Removes the fake audio source so later tests do not read from it.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordingIsSavedAsStereo16BitWav() throws Exception {
        // Each read fills the buffer with the byte pattern 0, 1, 2, … and reports the buffer as
        // full.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) i;
                }
                try {
                    // Slows the reads so the recording threads do not spin freely during the
                    // sleeps in the test.
                    Thread.sleep(2);
                } catch (InterruptedException ignored) {
                }
                return sizeInBytes;
            }
        });
        // Grants permissions up front, so the home screen starts the recorder directly and no
        // permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_audio_recorde).performClick();
        // The recorder is started for a result, and its target path arrives in the "filePath"
        // extra.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        File wav = new File(intent.getStringExtra("filePath"));
        // The recording goes straight into the save folder under a name ending in the shown
        // suffix.
        assertEquals(new File(AppConstants.SAVE_DIR), wav.getParentFile());
        assertTrue(wav.getName().endsWith("音频录制.wav"));

        AudioRecorderActivity recorder = Robolectric.buildActivity(AudioRecorderActivity.class, intent).setup().get();
        recorder.findViewById(R.id.record).performClick();
        // Gives the recording thread real time to read samples before the pause.
        Thread.sleep(100);
        recorder.findViewById(R.id.record).performClick();   // pause
        recorder.findViewById(R.id.record).performClick();   // go on in the same file
        Thread.sleep(100);
        recorder.findViewById(R.id.action_save).performClick();
        // Runs pending main-thread work so the save completes and the result is set.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // The RIFF chunk size is the file length minus the 8 bytes of "RIFF" and the size field
        // itself.
        assertEquals(bytes.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(1, header.getShort(20));        // PCM
        assertEquals(2, header.getShort(22));        // stereo
        assertEquals(48000, header.getInt(24));
        // The byte rate is 48000 frames × 2 channels × 2 bytes = 192000 bytes per second.
        assertEquals(48000 * 4, header.getInt(28));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        // The data chunk size is the file length minus the 44-byte header, so the header agrees
        // with the bytes the pause and resume appended.
        assertEquals(bytes.length - 44, header.getInt(40));
        assertTrue(bytes.length > 44);
        // The first read writes 0, 1, 2, … so the second byte after the 44-byte header is 1.
        assertEquals(1, bytes[45]);                  // the samples follow the header
    }
}
