/*
 * Pins the argument arrays that the ffmpeg command builders return. The tests check the order of
 * the filter stages, the stage labels that link them, and that a fade of zero length is left out.
 */
package com.fenrivan.ringtoqer.utils.merge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandRulesTest {

    @Test
    public void trimFiltersChainOnlyTheFadesThatAreSet() {
        // Kept span is 40000 - 10000 = 30000 ms, so the 3 s fade-out starts at 30 - 3 = 27.0 s;
        // each stage feeds the next through aud1..aud4.
        String[] keep = AudioEditCommands.buildTrimArgs("in.mp3", 10000, 40000, 2, 3, 0.5f, 1.5f, "out.mp3");
        assertEquals("[0:a]atrim=10000ms:40000ms,asetpts=PTS-STARTPTS[aud1];[aud1]volume=0.5[aud2]"
                + ";[aud2]afade=t=in:ss=0:d=2[aud3];[aud3]afade=t=out:st=27.0:d=3[aud4];[aud4]atempo=1.5", keep[5]);
        // With both fades at zero no afade stage appears, and volume feeds atempo directly.
        assertEquals("[0:a]atrim=0ms:5000ms,asetpts=PTS-STARTPTS[aud1];[aud1]volume=1.0[aud2];[aud2]atempo=1.0",
                AudioEditCommands.buildTrimArgs("in.mp3", 0, 5000, 0, 0, 1f, 1f, "out.mp3")[5]);

        // Deleting 5000..8000 ms keeps 0..5 s and 8..20 s, which is 5 + 12 = 17 s; a 2 s fade-out
        // then starts at 15.0.
        String[] delete = AudioEditCommands.buildConcatTrimArgs("in.mp3", 5000, 8000, 20000, 0, 2, 1f, 1f, "out.mp3");
        assertEquals("[0:a]atrim=0ms:5000ms,asetpts=PTS-STARTPTS[a0];[1:a]atrim=8000ms:20000ms,asetpts=PTS-STARTPTS[a1]"
                + ";[a0][a1]concat=n=2:v=0:a=1[a2];[a2]volume=1.0[a3];[a3]afade=t=out:st=15.0:d=2[a4];[a4]atempo=1.0", delete[7]);
        // The graph reads both [0:a] and [1:a], and element 5 is the second input, which must be
        // the same source file.
        assertEquals("in.mp3", delete[5]);
    }

    @Test
    public void fadeArgsLeaveOutZeroFadesAndKeepPathsWhole() {
        // The path with a space stays a single array element, so it needs no quoting.
        assertArrayEquals(new String[]{"ffmpeg", "-i", "/a b.mp3", "-af", "afade=t=in:ss=0:d=3,afade=t=out:st=27:d=3", "-y", "/o.mp3"},
                FadeCommands.buildFadeArgs("/a b.mp3", 3, 3, 27, "/o.mp3"));
        // FadeCommands takes the fade-out start as given and writes it without a decimal part,
        // unlike the trim builders.
        assertEquals("afade=t=out:st=28:d=2", FadeCommands.buildFadeArgs("/a.mp3", 0, 2, 28, "/o.mp3")[4]);
        assertEquals("afade=t=in:ss=0:d=1", FadeCommands.buildFadeArgs("/a.mp3", 1, 0, 30, "/o.mp3")[4]);
    }
}
