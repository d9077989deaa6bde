/*
 * Tests the storage scan started from the audio list's menu. Real files are placed under shared
 * storage. The test polls the main looper until the scan button reads as finished, then checks the
 * count, the toast and that a tap closes the screen. A second run swaps in RxJava hooks so the
 * walk fails, and checks that a failed scan also leaves the button able to close the screen.
 */
package com.fenrivan.ringtoqer.ui;

import static com.fenrivan.ringtoqer.ui.CreationListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import rx.Subscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** The audio list's scan walks shared storage and counts the audio files it finds. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void countsTheAudioFilesAndRefreshesTheList() throws Exception {
        // Files are placed under shared storage so the scan, which walks that storage, can find
        // them.
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/scan");
        AudioJobs.make(dir, "a.mp3", "sine=frequency=440", 1);
        // This file sits one folder deeper, to show that the walk descends into subfolders.
        AudioJobs.make(new File(dir, "deeper"), "b.wav", "sine=frequency=440", 1);
        // A non-audio file is added so the expected count of 2 shows that the scan filters out
        // such files.
        try (FileWriter w = new FileWriter(new File(dir, "note.txt"))) {
            w.write("not audio");
        }
        WorkAudioListActivity list = Robolectric.buildActivity(WorkAudioListActivity.class).setup().get();
        list.onMenuItemClick(new RoboMenuItem(R.id.item1));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), next.getComponent().getClassName());

        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        TextView button = scan.findViewById(R.id.tv_saomiao);
        // The walk runs off the main thread, so the test waits up to 30 seconds of real time,
        // idling the looper every 50 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!"完成扫描".contentEquals(button.getText()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("扫描完成，共扫描出2个音频文件", ((TextView) scan.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("列表已更新！", ShadowToast.getTextOfLatestToast());
        click(button);
        assertTrue(scan.isFinishing());

        // a walk that fails ends the scan as well, so the button closes the screen
        TestScheduler io = new TestScheduler();
        // IO work is queued on a test scheduler, so the new screen's walk waits until the test
        // triggers it.
        RxJavaHooks.setOnIOScheduler(s -> io);
        ScanActivity failed = Robolectric.buildActivity(ScanActivity.class, next).setup().get();
        // The hook is installed after setup. When the queued walk subscribes, that subscription
        // delivers an IOException at once instead of walking.
        RxJavaHooks.setOnObservableStart((o, walk) -> s -> ((Subscriber<?>) s).onError(new IOException("unreadable")));
        io.triggerActions();
        // The hooks are reset before the looper runs, so delivering the error on the main thread
        // and any later tests use ordinary subscriptions.
        RxJavaHooks.reset();
        shadowOf(Looper.getMainLooper()).idle();
        click(failed.findViewById(R.id.tv_saomiao));
        assertTrue(failed.isFinishing());
    }
}
