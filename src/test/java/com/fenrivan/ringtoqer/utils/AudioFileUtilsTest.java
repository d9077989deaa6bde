/*
 * Covers the audio file helpers. It checks that extensions come from the last dot in the file name
 * only. It checks that audio lookup reports name, size and duration, formatted or raw by flag, and
 * gives null for non-audio or missing files. It also checks that the scanner walks subfolders,
 * filters by name and completes empty on a missing folder.
 */
package com.fenrivan.ringtoqer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrivan.ringtoqer.bean.Audio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioFileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extensionIsLowerCaseWithoutTheDotAndOnlyFromTheFileName() {
        // The extension is lower-cased, so "MP3" becomes "mp3".
        assertEquals("mp3", AudioFileUtils.getExtension("/sdcard/a/Song.MP3"));
        // Only the part after the last dot counts, so "x.tar.gz" gives "gz".
        assertEquals("gz", AudioFileUtils.getExtension("x.tar.gz"));
        // The dot in the folder name is ignored, and a file name with no dot gives an empty
        // string.
        assertEquals("", AudioFileUtils.getExtension("/sdcard/dir.v2/noext"));
    }

    @Test
    public void audioDurationIsShownOrRawByFlagAndOtherFilesAreNoAudio() throws Exception {
        File tone = TestMedia.makeTone(new File(folder.getRoot(), "tone.mp3"));
        Audio shown = AudioFileUtils.getAudio(tone.getPath(), 0);
        assertEquals("tone.mp3", shown.getDisplayName());
        assertEquals(tone.length(), shown.getSize());
        // Flag 0 formats the duration of a roughly 3-second tone as minutes and seconds.
        assertEquals("00:03", shown.getDuration());
        // Flag 1 returns the raw duration in milliseconds as a string, so it can be parsed as a
        // number.
        long ms = Long.parseLong(AudioFileUtils.getAudio(tone.getPath(), 1).getDuration());
        assertTrue(ms >= 2900 && ms <= 3200);

        File text = folder.newFile("notes.mp3");
        Files.write(text.toPath(), "not audio".getBytes());
        // The text file carries an audio extension and is registered, so only its content can mark
        // it as non-audio.
        TestMedia.register(text);
        assertNull(AudioFileUtils.getAudio(text.getPath(), 0));
        assertNull(AudioFileUtils.getAudio(new File(folder.getRoot(), "gone.mp3").getPath(), 0));

        // Listing the folder keeps only the real tone; notes.mp3 is dropped because it is not
        // audio.
        List<Audio> listed = AudioFileUtils.listAudios(RuntimeEnvironment.getApplication(), folder.getRoot().getPath());
        assertEquals(1, listed.size());
        assertEquals(tone.getPath(), listed.get(0).getUrl());
    }

    @Test
    public void scannerWalksSubfoldersFiltersByNameAndCompletesOnAMissingFolder() throws Exception {
        File sub = folder.newFolder("a", "b");
        File deep = new File(sub, "ring.mp3");
        // A 1-byte file is enough, because the scanner goes by name and not by content.
        Files.write(deep.toPath(), new byte[1]);
        File top = folder.newFile("song.wav");
        List<File> all = AudioScanner.scanFiles(folder.getRoot()).toList().toBlocking().single();
        assertEquals(2, all.size());
        assertTrue(all.containsAll(Arrays.asList(deep, top)));
        // Searching for "ring" matches ring.mp3 in the nested folder but not song.wav.
        assertEquals(Arrays.asList(deep), AudioScanner.searchFiles(folder.getRoot(), "ring").toList().toBlocking().single());
        // A missing folder completes with an empty list instead of an error.
        assertTrue(AudioScanner.scanFiles(new File(folder.getRoot(), "missing")).toList().toBlocking().single().isEmpty());
    }
}
