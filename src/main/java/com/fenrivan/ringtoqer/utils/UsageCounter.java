package com.fenrivan.ringtoqer.utils;

/**
 * Trial quota of the paid-for tools: a few free uses per key, more after rating the app, and no
 * limit for an unexpired VIP. A use is recorded by the caller once its job has succeeded.
 */
public class UsageCounter {
    static final int FREE_LIMIT = 3;

    public static boolean canUse(String key) {
        return isVip() || PrefStore.get(key + "_used", 0) < FREE_LIMIT + PrefStore.get(key + "_bonus", 0);
    }

    public static void recordUse(String key) {
        PrefStore.put(key + "_used", PrefStore.get(key + "_used", 0) + 1);
    }

    public static void add(String key, int count) {
        PrefStore.put(key + "_bonus", PrefStore.get(key + "_bonus", 0) + count);
    }

    private static boolean isVip() {
        if (!"isvip".equals(PrefStore.getString("ISLOGINVIP", "notlogin"))) {
            return false;
        }
        try {
            return Long.parseLong(PrefStore.getString("DUE_TO_THE_TIME", "0")) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
