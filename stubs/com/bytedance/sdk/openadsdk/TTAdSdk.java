/*
 * Stand-in for the Pangle (bytedance) ad SDK's entry point, which no registry serves. It shows
 * no ads: splash and interstitial requests report that no ad filled, and a rewarded video grants
 * its reward only after a test's own call to setRewardGranted(true).
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class TTAdSdk {
    private static final int NO_FILL = 20001;
    private static boolean initialised;
    private static boolean rewardGranted;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public void showSplashAd(Activity activity, ViewGroup container, AdListener listener) {
            listener.onError(NO_FILL, "no ad");
        }

        @Override
        public void showInterstitialAd(Activity activity, AdListener listener) {
            listener.onError(NO_FILL, "no ad");
        }

        @Override
        public void showRewardVideoAd(Activity activity, int type, RewardListener listener) {
            if (rewardGranted) {
                listener.onRewardVerify(true);
            } else {
                listener.onError(NO_FILL, "no ad");
            }
        }
    };

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initialised = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        if (!initialised) {
            throw new IllegalStateException("TTAdSdk.init has not run");
        }
        return MANAGER;
    }

    /** For tests only: makes rewarded videos grant their reward (or stop granting it). */
    public static void setRewardGranted(boolean granted) {
        rewardGranted = granted;
    }
}
