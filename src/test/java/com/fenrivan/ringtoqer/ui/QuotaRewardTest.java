/*
 * Checks the quota for merging audio. It uses up every use of the merge key, then taps merge three
 * times: first with no reward, then through the VIP button, then with a reward granted. Only the
 * rewarded tap gets past the rating dialog to the name prompt and a finished merge. The test then
 * checks that the quota is still spent afterwards.
 */
package com.fenrivan.ringtoqer.ui;

import static com.fenrivan.ringtoqer.ui.AudioJobs.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.constant.AppConstants;
import com.fenrivan.ringtoqer.utils.UsageCounter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** A spent quota shows the rating dialog; the tool runs again only after a granted reward. */
@RunWith(RobolectricTestRunner.class)
public class QuotaRewardTest {
    /**
     * The usage key the merge screen counts against. It is the key that the loop below exhausts
     * and that the last assertion reads.
     */
    private static final String KEY = "MERGE_AUDIO_TIMES";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Clears the reward flag after each test, so that a granted reward does not carry over into
     * other tests that share the SDK's static state.
     */
    @After
    public void noReward() {
        TTAdSdk.setRewardGranted(false);
    }

    /**
     * Taps "later" on the newest dialog, which is expected to be the rating dialog. It returns
     * that dialog so callers can check whether anything replaced it.
     */
    private static Dialog tapLater() {
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btn_later).performClick();
        // Runs the queued main-thread work so that any dialog opened in response to the tap exists
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return rating;
    }

    @Test
    public void aSpentQuotaRunsTheMergeOnlyAfterARewardAndRecordsNoUse() throws Exception {
        // Records uses until the counter refuses, so the merge below always starts with a spent
        // quota.
        while (UsageCounter.canUse(KEY)) {
            UsageCounter.recordUse(KEY);
        }
        // The merge screen receives two short generated tones in the temporary folder as a
        // parcelable list under the "type" extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MergeActivity.class)
                .putParcelableArrayListExtra("type", new ArrayList<>(Arrays.asList(
                        make(tmp.getRoot(), "a.mp3", "sine=frequency=440", 1),
                        make(tmp.getRoot(), "b.mp3", "sine=frequency=880", 1))));
        MergeActivity screen = Robolectric.buildActivity(MergeActivity.class, start).setup().get();

        AudioJobs.click(screen, R.id.tv_merge);
        // With no reward granted, tapping later must leave the rating dialog as the newest one, so
        // no name prompt has opened.
        Dialog rating = tapLater();
        assertSame("no reward, no name prompt", rating, ShadowDialog.getLatestDialog());

        AudioJobs.click(screen, R.id.tv_merge);
        // The VIP button on the rating dialog must lead to the purchase screen instead of running
        // the merge.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_vip).performClick();
        assertEquals(PayVipActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TTAdSdk.setRewardGranted(true);
        AudioJobs.click(screen, R.id.tv_merge);
        // The arguments are evaluated left to right: tapLater() runs first, then the newest dialog
        // is read. A different dialog means the reward opened the name prompt.
        assertNotSame(tapLater(), ShadowDialog.getLatestDialog());
        AudioJobs.confirmName("rewarded");
        // The merged file is named after the text entered in the prompt and written under the
        // output folder.
        assertEquals(AppConstants.OUTPUT_DIR + "/rewarded.mp3", AudioJobs.awaitPlayer(screen));
        // The rewarded run did not record a use, so the key is still spent.
        assertFalse(UsageCounter.canUse(KEY));
    }
}
