/*
 * Checks bulk delete in CreationListActivity: three one-second mp3s are written to CREATION_DIR, a
 * long press enters select mode, 全选 plus one row click leaves two rows selected, and delete
 * removes exactly those files and rows. The static helpers lay the list out, click and run the
 * main looper, and read a row's name; each layout call re-measures so child views match the
 * current adapter.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** My works: bulk delete. */
@RunWith(RobolectricTestRunner.class)
public class CreationListActivityTest {

    /** Lays the list out so that its rows exist as child views. */
    static RecyclerView rows(android.app.Activity activity) {
        // Idles first so pending adapter updates apply before layout; the 4000 px height fits
        // every row, so getChildAt reaches each one.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String name(RecyclerView rv, int row) {
        // Child index equals adapter position only while every row is laid out from the top, which
        // rows() ensures.
        return ((TextView) rv.getChildAt(row).findViewById(R.id.video_name)).getText().toString();
    }

    @Test
    public void deletesOnlyTheSelectedWorks() throws Exception {
        File dir = new File(AppConstants.CREATION_DIR);
        String[] names = {"a.mp3", "b.mp3", "c.mp3"};
        for (String n : names) {
            AudioJobs.make(dir, n, "sine=frequency=440", 1);
        }
        CreationListActivity activity = Robolectric.buildActivity(CreationListActivity.class).setup().get();
        RecyclerView rv = rows(activity);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The third row's name is kept because select-all followed by clicking that row unselects
        // only it.
        String kept = name(rv, 2);

        // A long press opens select mode and the bottom bar that holds 全选 and delete.
        rv.getChildAt(0).performLongClick();
        click(activity.findViewById(R.id.tv_selectAll));
        click(rows(activity).getChildAt(2));
        click(activity.findViewById(R.id.tv_deldet));
        // idleFor lets main-looper work posted with a delay of up to 300 ms after the delete run.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);

        rv = rows(activity);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(kept, name(rv, 0));
        // Counts the names still on disk; exactly one of the three must remain, and it must be the
        // kept one.
        int left = 0;
        for (String n : names) {
            left += new File(dir, n).exists() ? 1 : 0;
        }
        assertEquals(1, left);
        assertTrue(new File(dir, kept).exists());
        // The bar hides once the delete ends select mode.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_handle).getVisibility());

        // The first 全选 after a delete selects all.
        rv.getChildAt(0).performLongClick();
        click(activity.findViewById(R.id.tv_selectAll));
        CheckBox box = rows(activity).getChildAt(0).findViewById(R.id.select);
        assertTrue(box.isChecked());
        // Cancel leaves select mode and clears the checks, so the same row reads unchecked.
        click(activity.findViewById(R.id.tv_cancle));
        assertFalse(((CheckBox) rows(activity).getChildAt(0).findViewById(R.id.select)).isChecked());
    }
}
