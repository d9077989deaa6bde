package com.fenrivan.ringtoqer.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsageCounterTest {
    private static final String KEY = "CUT_AUDIO_TIMES";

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
        assertTrue(UsageCounter.canUse("MERGE_AUDIO_TIMES"));

        UsageCounter.add(KEY, 1);
        assertTrue(UsageCounter.canUse(KEY));
        UsageCounter.recordUse(KEY);
        assertFalse(UsageCounter.canUse(KEY));
    }

    @Test
    public void onlyAnUnexpiredVipPassesASpentQuota() {
        useUp();
        PrefStore.put("ISLOGINVIP", "isvip");
        PrefStore.put("DUE_TO_THE_TIME", String.valueOf(System.currentTimeMillis() - 1000));
        assertFalse(UsageCounter.canUse(KEY));

        PrefStore.put("DUE_TO_THE_TIME", String.valueOf(System.currentTimeMillis() + 86400000L));
        assertTrue(UsageCounter.canUse(KEY));

        PrefStore.put("ISLOGINVIP", "islogin");
        assertFalse(UsageCounter.canUse(KEY));
    }
}
