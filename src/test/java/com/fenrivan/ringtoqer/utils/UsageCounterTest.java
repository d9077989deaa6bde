/*
 * Tests the per-key free quota in UsageCounter and how add tops it up. It also tests that only a
 * VIP whose preference-stored expiry is still in the future gets past a spent quota. The last test
 * checks that SharedPreferencesUtil keeps its flags in the app's private shared_prefs file.
 */
package com.fenrivan.ringtoqer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.ringtoqer.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UsageCounterTest {
    private static final String KEY = "CUT_AUDIO_TIMES";

    /**
     * Asserts that each of the FREE_LIMIT uses is allowed before it is recorded, so afterwards the
     * key's quota is spent exactly.
     */
    private static void useUp() {
        for (int i = 0; i < UsageCounter.FREE_LIMIT; i++) {
            assertTrue(UsageCounter.canUse(KEY));
            UsageCounter.recordUse(KEY);
        }
    }

    @Test
    public void freeUsesRunOutPerKeyAndRatingAddsOne() {
        useUp();
        assertFalse(UsageCounter.canUse(KEY));
        // Another key is still allowed, so spending one key's uses leaves the other keys' counts
        // alone.
        assertTrue(UsageCounter.canUse("MERGE_AUDIO_TIMES"));

        // One added use allows exactly one more recordUse before the key is refused again.
        UsageCounter.add(KEY, 1);
        assertTrue(UsageCounter.canUse(KEY));
        UsageCounter.recordUse(KEY);
        assertFalse(UsageCounter.canUse(KEY));
    }

    @Test
    public void onlyAnUnexpiredVipPassesASpentQuota() {
        useUp();
        PrefStore.put("ISLOGINVIP", "isvip");
        // The VIP flag is set but its due time is one second in the past, so the spent quota still
        // blocks.
        PrefStore.put("DUE_TO_THE_TIME", String.valueOf(System.currentTimeMillis() - 1000));
        assertFalse(UsageCounter.canUse(KEY));

        // 86400000 ms is one day, so this due time is still in the future.
        PrefStore.put("DUE_TO_THE_TIME", String.valueOf(System.currentTimeMillis() + 86400000L));
        assertTrue(UsageCounter.canUse(KEY));

        // With "islogin" instead of "isvip", a future due time no longer passes.
        PrefStore.put("ISLOGINVIP", "islogin");
        assertFalse(UsageCounter.canUse(KEY));
    }

    @Test
    public void flagsStayInPrivateStorageAndInitialDataKeepsThem() {
        Context context = App.getContext();
        SharedPreferencesUtil.saveData(context, "IsScan", true); // as the scan does
        // initialData with a false default must not overwrite a flag that is already stored as
        // true.
        SharedPreferencesUtil.initialData(context, "IsScan", false); // keeps the stored flag
        assertTrue((Boolean) SharedPreferencesUtil.getData(context, "IsScan", false));
        // The prefs file must not be in external storage; it must be in the app's data directory.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ringtoned/Ringtoned_CIP.xml").exists());
        assertTrue(new File(context.getApplicationInfo().dataDir, "shared_prefs/Ringtoned_CIP.xml").exists());
    }
}
