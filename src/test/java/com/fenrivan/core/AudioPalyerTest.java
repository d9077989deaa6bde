/*
 * Checks on Robolectric that the AudioPalyer singleton recovers from a file that cannot be opened.
 * Listplay on that file must not leave the player playing, and after a pause, playing two real
 * tones must start playback each time. The player's static mMediaPlayer field is read by
 * reflection to reach its shadow.
 */
package com.fenrivan.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;

import com.fenrivan.ringtoqer.utils.TestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AudioPalyerTest {

    @Test
    public void aMissingFileIsSkippedAndEachPlayStarts() throws Exception {
        AudioPalyer player = AudioPalyer.getInstance();
        Field field = AudioPalyer.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        ShadowMediaPlayer shadow = shadowOf((MediaPlayer) field.get(null));
        shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT); // a call in the wrong state throws, as on a device
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        try {
            String missing = new File(music, "missing.mp3").getPath();
            // Makes setDataSource for this path throw FileNotFoundException, as a missing file
            // would on a device.
            ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new FileNotFoundException(missing));
            player.Listplay(missing);
            assertFalse(player.isPlaying());
            player.pause(); // as the list does when its row is tapped again or the screen is left

            player.play(TestMedia.makeTone(new File(music, "one.mp3")).getPath());
            assertTrue(player.isPlaying());
            player.play(TestMedia.makeTone(new File(music, "two.mp3")).getPath());
            assertTrue(player.isPlaying());
        } finally {
            // Releases the singleton's player and sets the shadow back to SILENT so later tests
            // that use the same singleton are unaffected.
            player.closeMediaPlayer();
            shadow.setInvalidStateBehavior(InvalidStateBehavior.SILENT);
        }
    }
}
