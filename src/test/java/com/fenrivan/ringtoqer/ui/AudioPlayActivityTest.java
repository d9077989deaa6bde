/*
 * Tests AudioPlayActivity. Before each test a fake MediaStore is installed and a tone file is made
 * in CREATION_DIR; the player opens on it and is torn down afterwards. Choreographer frames stay
 * paused, the main looper is stepped in 20 ms frames, and waitUntil polls a condition between
 * frames. The tests cover play and pause, a rename that clashes and one that succeeds, delete, a
 * ringtone gated by the write-settings app op, the total time under a UTC+5:30 zone with its
 * descriptor closed, and the error dialog for unreadable paths.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.TestMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** A result opens in the player, plays and pauses, is renamed, deleted and set as ringtone. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {
    /**
     * Records the rows the activity inserts into MediaStore; the ringtone test reads them back.
     */
    private TestMedia.FakeMediaStore store;
    private File tone;
    /**
     * Kept so that reopen and close can drive the lifecycle of whichever activity is current.
     */
    private ActivityController<AudioPlayActivity> controller;
    private AudioPlayActivity activity;

    @Before
    public void open() throws Exception {
        // Frames wait for the clock: drawing the endlessly turning picture would otherwise run
        // the clock to the end of the track.
        ShadowChoreographer.setPaused(true);
        // Installed before the activity is built, so its MediaStore calls reach this fake from the
        // start.
        store = TestMedia.installMediaStore();
        tone = TestMedia.makeTone(new File(AppConstants.CREATION_DIR, "tone.mp3"));
        open(tone.getPath());
    }

    /**
     * Builds and fully sets up the player with the path as its "type" extra; the error test passes
     * null and empty paths here.
     */
    private void open(String path) {
        Context context = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(AudioPlayActivity.class,
                new Intent(context, AudioPlayActivity.class).putExtra("type", path)).setup();
        activity = controller.get();
    }

    private void reopen(String path) {
        // Takes the current activity through pause, stop and destroy before building the next, so
        // only one player screen is alive at a time.
        controller.pause().stop().destroy();
        open(path);
    }

    @After
    public void close() {
        // Tears down whichever activity the test left in controller, including one opened by
        // reopen.
        controller.pause().stop().destroy();
    }

    /**
     * Each turn sleeps 20 ms of real time and advances one 20 ms frame, for up to 10 s of wall
     * time; the final assert fails the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long until = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            frame();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper over one frame: messages queued behind a pending layout pass run too. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A tap, with a frame before (views attach) and after (the binding's tap gate reopens). */
    private void click(int id) {
        frame();
        activity.findViewById(id).performClick();
        frame();
    }

    @Test
    public void resultPlaysPausesIsRenamedAndDeleted() throws Exception {
        // Setup alone starts playback, so the first tap on listen pauses it and the second resumes
        // it.
        assertEquals("tone.mp3", activity.tvName.getText().toString());
        assertTrue(AudioPlayActivity.mediaPlayer.isPlaying());
        click(R.id.listen);
        assertFalse(AudioPlayActivity.mediaPlayer.isPlaying());
        assertEquals("试听", activity.listen.getText().toString());
        click(R.id.listen);
        assertTrue(AudioPlayActivity.mediaPlayer.isPlaying());
        assertEquals("暂停", activity.listen.getText().toString());
        // Pausing the activity pauses playback; resume is called so the rename and delete steps
        // run on a resumed screen.
        controller.pause();
        assertFalse(AudioPlayActivity.mediaPlayer.isPlaying());
        controller.resume();

        click(R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // A one-byte file that already has the target name makes the first rename fail; the toast,
        // the surviving tone and the unchanged length show that nothing was overwritten.
        File taken = new File(tone.getParent(), "taken.mp3");
        Files.write(taken.toPath(), new byte[]{1});
        ((EditText) rename.findViewById(R.id.editText)).setText("taken");
        rename.findViewById(R.id.confirmed).performClick();
        assertEquals("文件名已存在或者创建失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(tone.exists());
        assertEquals(1, taken.length());
        ((EditText) rename.findViewById(R.id.editText)).setText("renamed");
        rename.findViewById(R.id.confirmed).performClick();
        File renamed = new File(tone.getParent(), "renamed.mp3");
        assertTrue(renamed.exists());
        assertFalse(tone.exists());
        // The title is updated later than the file move, so it is waited for rather than asserted
        // at once.
        waitUntil(() -> activity.tvName.getText().toString().equals("renamed.mp3"));

        click(R.id.delte);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One frame lets the confirm handler delete the file and finish the activity.
        frame();
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setsRingtoneOnlyWithWriteSettings() throws Exception {
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // MODE_ERRORED for OP_WRITE_SETTINGS denies the permission, so the tap sends the user to
        // the system's write-settings screen instead of showing the dialog.
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        click(R.id.more);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        click(R.id.more);
        AlertDialog setAs = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the set-as list before confirming; the assertions then expect
        // it to be the ringtone.
        setAs.getListView().performItemClick(null, 0, 0);
        setAs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one MediaStore row is inserted, holding the tone's path with IS_RINGTONE true,
        // and the default ringtone URI is set afterwards.
        assertEquals(1, store.inserted.size());
        assertEquals(tone.getPath(), store.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(store.inserted.get(0).getAsBoolean(MediaStore.Audio.AudioColumns.IS_RINGTONE));
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void reopenedToneShowsItsTimeInAnyZoneAndClosesItsFile() throws Exception {
        List<FileDescriptor> read = new ArrayList<>();
        // Every descriptor the player reads through DataSource is recorded and mapped back to the
        // tone's path, so the check at the end can see whether it was closed.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            read.add(fd);
            return tone.getAbsolutePath();
        });
        TimeZone zone = TimeZone.getDefault();
        // A half-hour offset from UTC exposes a duration formatted through the local clock; the
        // label must still read 00:03.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+5:30
        try {
            reopen(tone.getPath());
        } finally {
            // Restored in finally, so a failing reopen does not leave other tests in this zone.
            TimeZone.setDefault(zone);
        }
        frame();
        assertEquals("00:03", activity.totalTime.getText().toString());
        // FileDescriptor.valid() returns false once the descriptor is closed.
        assertFalse(read.get(0).valid());
    }

    @Test
    public void withoutAReadableFileOnlyTheErrorShows() {
        // Three unreadable paths: null, empty, and a file that does not exist.
        for (String path : new String[]{null, "", new File(tone.getParent(), "missing.mp3").getPath()}) {
            // Comparing the shown-dialog count before and after proves that exactly one dialog,
            // the error, opens for each path.
            int shown = ShadowDialog.getShownDialogs().size();
            reopen(path);
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("获取音频信息错误！", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            // The static player stays null, so no playback was prepared for the bad path.
            assertNull(AudioPlayActivity.mediaPlayer);
            error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            frame();
            assertTrue(activity.isFinishing());
        }
    }
}
