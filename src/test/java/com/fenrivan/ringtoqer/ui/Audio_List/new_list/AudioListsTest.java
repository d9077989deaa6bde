/*
 * Drives the audio pickers under Robolectric: TabAudioListActivity with its media-library, search
 * and folder tabs, and FileAuidoListActivity for one folder's files. Each test writes real audio
 * files with the ffmpeg command-line tool through audio(), which also registers their metadata
 * with Robolectric's retriever and player shadows. Some of those files are also listed in
 * MediaProvider, which setUp registers under the MediaStore authority. Every step follows one
 * pattern: a click, then idle() or waitFor() to run the main looper until background scans post
 * their results, then row() to lay out a RecyclerView so its view holders exist. The assertions
 * read the selection counter text, the pick caps per mode and the Intent each mode starts.
 */
package com.fenrivan.ringtoqer.ui.Audio_List.new_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.ui.AudioCutActivity;
import com.fenrivan.ringtoqer.ui.AudioEditorActivity;
import com.fenrivan.ringtoqer.ui.AudioPlayActivity;
import com.fenrivan.ringtoqer.ui.FadeActivity;
import com.fenrivan.ringtoqer.ui.MergeActivity;
import com.fenrivan.ringtoqer.ui.MixActivity;
import com.fenrivan.ringtoqer.ui.SoundTouchActivity;
import com.fenrivan.ringtoqer.utils.TestMedia;
import com.fenrivan.ringtoqer.utils.UsageCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The mode string in the "type" extra decides each screen's behaviour: LANSHU_UNI ends in
 * MergeActivity with up to three picks, LANSHU_MIX in MixActivity with two, LANSHU_TRANS converts
 * a file, and the other modes open a single-file tool.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioListsTest {

    /** MediaStore stand-in: the audio rows of 媒体库, and the scans of MediaScanHelper. */
    public static class MediaProvider extends TestMedia.FakeMediaStore {
        /**
         * Static because Robolectric creates the provider from its class, so tests fill this list
         * directly; setUp clears it so no rows carry over between tests.
         */
        static final List<File> ROWS = new ArrayList<>();

        /**
         * Builds a fresh cursor from ROWS on every call and ignores selection, args and sort, so
         * every query sees all rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // With no projection it falls back to a fixed set of id, path, display name, title,
            // size and duration columns.
            String[] columns = projection != null ? projection : new String[]{MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (File f : ROWS) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    String c = columns[i];
                    // Each cell comes from the file: the absolute path, the file name, the name
                    // without its last extension (media_song.mp3 gives media_song), the byte
                    // length, a fixed 1000 ms duration, and for any other column such as _ID the
                    // 1-based position in ROWS; because indexOf finds the first match, a file
                    // listed twice gets the same id both times.
                    row[i] = c.equals(MediaStore.Audio.Media.DATA) ? f.getAbsolutePath()
                            : c.equals(MediaStore.Audio.Media.DISPLAY_NAME) ? f.getName()
                            : c.equals(MediaStore.Audio.Media.TITLE) ? f.getName().replaceAll("\\.\\w+$", "")
                            : c.equals(MediaStore.Audio.Media.SIZE) ? f.length()
                            : c.equals(MediaStore.Audio.Media.DURATION) ? 1000 : (Object) (ROWS.indexOf(f) + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front so the screens' permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        // Cleared before the provider is registered so each test's queries see only the rows that
        // test adds.
        MediaProvider.ROWS.clear();
        // statics that outlive a test: ToastUtils' Toast of the first application, ButterKnife's click gate
        ReflectionHelpers.setStaticField(ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Registered last, so resolver queries against MediaStore.AUTHORITY reach MediaProvider
        // with the cleared rows.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @Test
    public void picksFromEveryTabReachTheBarUpToThree() throws Exception {
        // Only this file goes into MediaProvider; the other two are reached by keyword search and
        // by the recording folder.
        File media = audio(new File(root, "Music/media_song.mp3"));
        MediaProvider.ROWS.add(media);
        audio(new File(root, "Download/pick_one.mp3"));
        audio(new File(AppConstants.RECORDING_PATH, "recorded.mp3"));
        TabAudioListActivity tabs = Robolectric.buildActivity(TabAudioListActivity.class,
                new Intent(app, TabAudioListActivity.class).putExtra("type", "LANSHU_UNI")).setup().get();
        TextView bar = tabs.findViewById(R.id.item_check_number);
        // In this mode the multi-select bar is shown and starts with nothing selected.
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.rl_multiple).getVisibility());
        assertEquals("暂未选择", bar.getText().toString());

        // 媒体库
        row(tabs.findViewById(R.id.rv_media_list), 0).findViewById(R.id.iv_change_voice).performClick();
        // The pick updates the bar through posted work, so the looper must run before the text is
        // read.
        idle();
        assertEquals("查看已选择（1 )", bar.getText().toString());

        // 全部音频
        search(tabs, "pick_one");
        row(tabs.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("查看已选择（2 )", bar.getText().toString());

        // 音乐库 → 录音文件
        tabs.findViewById(R.id.rl_luyin_file).performClick();
        // Robolectric records started activities without creating them, so the folder screen is
        // built by hand from the recorded Intent.
        Intent folder = shadowOf(tabs).getNextStartedActivity();
        FileAuidoListActivity files = Robolectric.buildActivity(FileAuidoListActivity.class, folder).setup().get();
        RecyclerView list = files.findViewById(R.id.recyclerview);
        // The folder list gets its adapter only after its files are scanned, so a single idle is
        // not enough and the loop polls.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // Picking here finishes the folder screen, yet the count rises on the tab screen, so the
        // selection is shared between the two activities.
        row(list, 0).findViewById(R.id.ring_button).performClick();
        idle();
        assertTrue(files.isFinishing());
        assertEquals("查看已选择（3 )", bar.getText().toString());

        // a fourth pick is refused
        row(tabs.findViewById(R.id.recyclerView), 0).findViewById(R.id.iv_add).performClick();
        idle();
        assertEquals("一次最多合并3个音频！", ShadowToast.getTextOfLatestToast());
        assertEquals("查看已选择（3 )", bar.getText().toString());

        // In merge mode next leaves the picker open, unlike mix mode further down.
        tabs.findViewById(R.id.item_next).performClick();
        Intent merge = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MergeActivity.class.getName(), merge.getComponent().getClassName());
        // The picks travel as a parcelable list under the same "type" key the screens use for the
        // mode.
        assertEquals(3, merge.getParcelableArrayListExtra("type").size());
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void keywordSearchFindsOnlyMatchingAudioAndMixTakesTwo() throws Exception {
        audio(new File(root, "a/alpha_one.mp3"));
        audio(new File(root, "b/c/alpha_two.wav"));
        audio(new File(root, "b/beta.mp3"));
        // A matching .txt file is created so that the count of two proves non-audio files are left
        // out.
        new File(root, "a/alpha_notes.txt").createNewFile();
        ActivityController<TabAudioListActivity> controller = Robolectric.buildActivity(TabAudioListActivity.class,
                new Intent(app, TabAudioListActivity.class).putExtra("type", "LANSHU_MIX")).setup();
        TabAudioListActivity tabs = controller.get();

        // Clicking find with an empty field is refused with a toast before any scan starts.
        tabs.findViewById(R.id.tv_find).performClick();
        assertEquals("请输入音频文件名", ShadowToast.getTextOfLatestToast());

        search(tabs, "alpha");
        RecyclerView list = tabs.findViewById(R.id.recyclerView);
        // alpha_one.mp3 and alpha_two.wav match while beta.mp3 and the text file do not; alpha_two
        // sits two folders deep, so the walk must descend into subfolders.
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) row(list, i).findViewById(R.id.tv_audio_name)).getText().toString().startsWith("alpha_"));
        }
        // a new search forgets the row that was playing, so leaving the screen finds no stale index
        row(list, 1).performClick();
        idle();
        search(tabs, "alpha_one");
        // The narrower search leaves one row, so the earlier playing index 1 would now be out of
        // range.
        assertEquals(1, list.getAdapter().getItemCount());
        controller.pause().resume();
        // a search started while another still walks drops the old walk's rows; each search drops
        // the shown rows at once, and the walk's rows reach the list only on the main thread
        TestScheduler io = new TestScheduler();
        // Routing Schedulers.io() to a TestScheduler holds both walks until triggerActions, so the
        // second search starts before the first has run.
        RxJavaHooks.setOnIOScheduler(s -> io);
        for (String keyword : new String[]{"beta", "alpha"}) {
            ((EditText) tabs.findViewById(R.id.et_content)).setText(keyword);
            idle();
            tabs.findViewById(R.id.tv_find).performClick();
            // No view holder at position 0 right after the click shows the shown rows were cleared
            // before any walk ran.
            assertNull(list.findViewHolderForAdapterPosition(0));
        }
        // The hook is reset before the queued walks run, so any later work goes back to the real
        // io scheduler.
        RxJavaHooks.reset();
        // Running the walks only posts their rows to the main looper, so until the next idle the
        // adapter holds just one item.
        io.triggerActions();
        assertEquals(1, list.getAdapter().getItemCount()); // the empty view
        idle();
        // After idle only the second search's two alpha rows are listed; the first walk's single
        // beta row never arrives.
        assertEquals(2, list.getAdapter().getItemCount());

        // Three adds against a cap of two: the third gives the refusal toast, and the removal
        // below leaves the counter at 1, so two were held.
        for (int i = 0; i < 3; i++) {
            row(list, 0).findViewById(R.id.iv_add).performClick();
            idle();
        }
        assertEquals("一次最多混合2个音频！", ShadowToast.getTextOfLatestToast());
        // the bottom dialog's removal frees a place in the selection
        tabs.findViewById(R.id.item_check_number).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_select), 0)
                .findViewById(R.id.tv_pick_remove).performClick();
        assertEquals("查看已选择（1 )", ((TextView) tabs.findViewById(R.id.item_check_number)).getText().toString());
        row(list, 0).findViewById(R.id.iv_add).performClick();
        idle();
        // With two picks next starts MixActivity and, unlike merge mode, finishes the picker.
        tabs.findViewById(R.id.item_next).performClick();
        Intent mix = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MixActivity.class.getName(), mix.getComponent().getClassName());
        assertEquals(2, mix.getParcelableArrayListExtra("type").size());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void conversionRunsFfmpegOpensTheResultAndUsesTheQuota() throws Exception {
        File dir = new File(root, "convert_src");
        audio(new File(dir, "tone.mp3"));
        FileAuidoListActivity files = openFolder("LANSHU_TRANS", dir);
        RecyclerView list = files.findViewById(R.id.recyclerview);

        row(list, 0).findViewById(R.id.ring_button).performClick();
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        formats.getListView().performItemClick(null, 4, 4); // wav
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The name prompt shows only after the looper runs.
        idle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.dialog_edit)).setText("converted");
        ((AlertDialog) name).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The conversion takes real time and the screen finishes itself when it is done, so the
        // loop polls on isFinishing.
        waitFor(files::isFinishing);
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the output path as a String under "type": the typed name plus the chosen
        // format's extension, inside CONVERT_DIR.
        File out = new File(play.getStringExtra("type"));
        assertEquals(new File(AppConstants.CONVERT_DIR, "converted.wav"), out);
        // More than 1000 bytes shows that audio was written, not an empty file.
        assertTrue(out.length() > 1000);

        // mp3 is preselected again: confirming at once is the same format
        FileAuidoListActivity again = openFolder("LANSHU_TRANS", dir);
        row(again.findViewById(R.id.recyclerview), 0).findViewById(R.id.ring_button).performClick();
        formats = (AlertDialog) ShadowDialog.getLatestDialog();
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The source is mp3, so confirming the preselected format is refused with a toast and no
        // name prompt.
        assertEquals("格式相同,不需要转换！", ShadowToast.getTextOfLatestToast());

        // with the quota used up, the rating dialog comes instead of the name prompt
        for (int i = 0; i < 1000 && UsageCounter.canUse("CONVERSION_AUDIO_TIMES"); i++) {
            UsageCounter.recordUse("CONVERSION_AUDIO_TIMES");
        }
        row(again.findViewById(R.id.recyclerview), 0).findViewById(R.id.ring_button).performClick();
        formats = (AlertDialog) ShadowDialog.getLatestDialog();
        formats.getListView().performItemClick(null, 4, 4);
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the dialog shown with the quota used up holds a btn_vip view, so its presence tells
        // the two dialogs apart.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip));
    }

    @Test
    public void eachModeOpensItsTool() throws Exception {
        File dir = new File(root, "modes");
        File src = audio(new File(dir, "tone.mp3"));
        // Pairs of a mode string and the activity class that mode must start.
        String[][] modes = {{"LANSHU_CUT", AudioCutActivity.class.getName()}, {"VIDEO_FADE", FadeActivity.class.getName()},
                {"VOICE_CHANGE", SoundTouchActivity.class.getName()}, {"LANSHU_EDITOR", AudioEditorActivity.class.getName()}};
        for (String[] mode : modes) {
            FileAuidoListActivity files = openFolder(mode[0], dir);
            row(files.findViewById(R.id.recyclerview), 0).findViewById(R.id.ring_button).performClick();
            Intent tool = shadowOf(files).getNextStartedActivity();
            assertEquals(mode[1], tool.getComponent().getClassName());
            // Some tools get the path as a String and others an Audio parcelable, so the extra is
            // read untyped and the path compared either way.
            Object extra = tool.getExtras().get("type");
            assertEquals(src.getAbsolutePath(), extra instanceof String ? extra
                    : ((com.fenrivan.ringtoqer.bean.Audio) extra).getUrl());
        }
    }

    /**
     * Starts the folder screen with the mode in "type", the folder path in "mFilePath" and its
     * name in "mToorBarName", and returns only once its list has an adapter, so callers can lay
     * rows out straight away.
     */
    private FileAuidoListActivity openFolder(String mode, File dir) throws Exception {
        Intent intent = new Intent(app, FileAuidoListActivity.class).putExtra("type", mode)
                .putExtra("mFilePath", dir.getAbsolutePath()).putExtra("mToorBarName", dir.getName());
        FileAuidoListActivity files = Robolectric.buildActivity(FileAuidoListActivity.class, intent).setup().get();
        RecyclerView list = files.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null);
        return files;
    }

    /**
     * Shows pager page 2, the search page, types the keyword, clicks find and waits for the "扫描完成"
     * toast; ShadowToast is reset first so that toast from an earlier search cannot end the wait
     * at once.
     */
    private void search(Activity tabs, String keyword) throws Exception {
        ((ViewPager) tabs.findViewById(R.id.view_pager)).setCurrentItem(2);
        ShadowToast.reset();
        ((EditText) tabs.findViewById(R.id.et_content)).setText(keyword);
        idle(); // ButterKnife lets the next click through once the main looper has run
        tabs.findViewById(R.id.tv_find).performClick();
        waitFor(() -> "扫描完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Measures and lays out the list at 1080 by 1920 px so view holders exist; a position outside
     * that area has no holder, and itemView on null would throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Writes a one-second 440 Hz sine to the path with ffmpeg, which must be on the PATH; -y
     * overwrites an existing file, -nostdin keeps ffmpeg off the console, and a nonzero exit fails
     * the test.
     */
    private static File audio(File f) throws Exception {
        f.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=1", f.getAbsolutePath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        // Robolectric's MediaMetadataRetriever reads no file: it answers what the test registers
        ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg");
        ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // The player shadow is told the file lasts 1000 ms and prepares with no delay, so playing
        // a row can proceed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return f;
    }

    /**
     * Runs every task queued on the main looper, including results posted by background work that
     * has finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition for up to two minutes, running the main looper each round so posted
     * results land, and sleeping 20 ms so background threads can make progress.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 120_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
