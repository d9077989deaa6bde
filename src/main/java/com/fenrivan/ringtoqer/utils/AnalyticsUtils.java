package com.fenrivan.ringtoqer.utils;

import com.fenrivan.log.DebugLog;

/**
 * Remote switches of the ads, with the values this build ships: the splash ad, the reward offer
 * shown when a quota is used up, and ad type 1 for rewarded videos.
 */
public class AnalyticsUtils {

    public static int getIncentiveType() {
        return 1;
    }

    public static boolean shouldShowLater() {
        return true;
    }

    public static boolean shouldShowSplashAd() {
        return true;
    }

    public static void onEvent(String event) {
        DebugLog.log(event);
    }
}
