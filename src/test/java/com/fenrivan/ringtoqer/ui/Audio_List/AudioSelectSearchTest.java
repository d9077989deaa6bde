/*
 * Runs AudioSelectActivity over a content provider that serves rows for tone files. The first test
 * opens the picker in mix mode, selects alpha, opens search with the VIDEO_EXTRACT type, and picks
 * beta there. Back in the picker, beta must be added at the top and passed to MixActivity first,
 * followed by alpha. The second test checks that destroying a picker stops the shared AudioPalyer
 * preview, and that a later picker's preview end updates only its own list.
 */
package com.fenrivan.ringtoqer.ui.Audio_List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.fenrivan.core.AudioPalyer;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.bean.Audio;
import com.fenrivan.ringtoqer.ui.MixActivity;
import com.fenrivan.ringtoqer.utils.TestMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The old mix picker adds a searched audio, then mixes the two selected. */
@RunWith(RobolectricTestRunner.class)
public class AudioSelectSearchTest {

    /** MediaStore rows of the test files; a search keeps names holding its keyword. */
    public static class Rows extends TestMedia.FakeMediaStore {
        /**
         * Static, so a test can fill it before Robolectric creates the provider; it is cleared
         * before each test.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            // Null args return every file. Otherwise % signs are stripped from the first arg and
            // the rest is used as a substring, so "%bet%" keeps only beta.mp3. Values are added by
            // position as name, path, length and 3000, so the caller must ask for exactly four
            // columns in that order.
            for (File f : FILES) if (args == null || f.getName().contains(args[0].replace("%", ""))) c.addRow(new Object[]{f.getName(), f.getPath(), f.length(), 3000});
            return c;
        }
    }

    @Before
    public void noRows() {
        // The provider's rows are static, so each test starts from an empty list.
        Rows.FILES.clear();
    }

    @Test
    public void searchedPickIsSelectedAndMixedWithTheOther() throws Exception {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        Rows.FILES.add(TestMedia.makeTone(new File(music, "alpha.mp3")));
        Rows.FILES.add(TestMedia.makeTone(new File(music, "beta.mp3")));
        // Registered after both files exist, so the picker's first query already returns them.
        Robolectric.setupContentProvider(Rows.class, MediaStore.AUTHORITY);

        ActivityController<AudioSelectActivity> pick = Robolectric.buildActivity(AudioSelectActivity.class,
                new Intent().putExtra("type", "LANSHU_MIX")).setup();
        AudioSelectActivity select = pick.get();
        RecyclerView list = select.findViewById(R.id.recyclerView);
        row(list, 0).findViewById(R.id.listen).performClick(); // alpha selected
        menu(select, R.id.search);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(SearchView_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("VIDEO_EXTRACT", next.getStringExtra("type"));
        // Pausing and stopping the picker puts it in the background, as if the search screen were
        // now on top of it.
        pick.pause().stop();

        ActivityController<SearchView_Activity> find = Robolectric.buildActivity(SearchView_Activity.class, next).setup();
        SearchView_Activity search = find.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView()).setQuery("bet", true); // onQueryTextSubmit
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("beta.mp3", text(found, R.id.tv_name));
        // Picking the row finishes the search screen, which hands beta back to the picker.
        row(found, 0).performClick();
        assertTrue(search.isFinishing());
        find.destroy();

        // Restarting and resuming lets the picker take in the searched pick: the list grows from 2
        // to 3 rows, with beta in row 0.
        pick.restart().resume();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("beta.mp3", text(list, R.id.music_name));
        menu(select, R.id.action_mix);
        Intent mix = shadowOf(select).getNextStartedActivity();
        assertEquals(MixActivity.class.getName(), mix.getComponent().getClassName());
        List<Audio> two = mix.getParcelableArrayListExtra("type"); // the selected rows
        // The searched pick comes first and the earlier selection second.
        assertEquals("beta.mp3 alpha.mp3", two.get(0).getDisplayName() + " " + two.get(1).getDisplayName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void closingThePickerStopsItsPreviewAndDropsItsListener() throws Exception {
        Rows.FILES.add(TestMedia.makeTone(new File(Environment.getExternalStorageDirectory(), "Music/gamma.mp3")));
        Robolectric.setupContentProvider(Rows.class, MediaStore.AUTHORITY);
        Intent uni = new Intent().putExtra("type", "LANSHU_UNI");
        ActivityController<AudioSelectActivity> closed = Robolectric.buildActivity(AudioSelectActivity.class, uni).setup();
        RecyclerView list = closed.get().findViewById(R.id.recyclerView);
        row(list, 0).performClick(); // previews gamma
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.avi).getVisibility());
        assertTrue(AudioPalyer.getInstance().isPlaying());
        // Destroying the picker must stop the singleton player whose preview it started.
        closed.pause().stop().destroy();
        assertFalse(AudioPalyer.getInstance().isPlaying());

        // The next picker's preview ends: its own row goes back, the closed picker's list is left.
        RecyclerView next = Robolectric.buildActivity(AudioSelectActivity.class, uni).setup().get().findViewById(R.id.recyclerView);
        row(next, 0).performClick();
        // 4 s of looper time is enough for the second picker's preview to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, row(next, 0).findViewById(R.id.avi).getVisibility());
        // No pending updates on the closed picker's list shows that the end of the preview reached
        // only the live picker.
        assertFalse(list.hasPendingAdapterUpdates());
    }

    /**
     * Idles first so the toolbar's menu exists before the action is performed on it.
     */
    private static void menu(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out at a fixed 1080×1920 so the RecyclerView binds its rows; without a
     * layout pass, findViewHolderForAdapterPosition finds no holder.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
