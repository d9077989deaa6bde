/*
 * Stand-in for the Pangle (bytedance) ad manager: the three ad forms the app's ad bases show.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public interface TTAdManager {

    void showSplashAd(Activity activity, ViewGroup container, AdListener listener);

    void showInterstitialAd(Activity activity, AdListener listener);

    void showRewardVideoAd(Activity activity, int type, RewardListener listener);

    interface AdListener {
        void onAdClose();

        void onError(int code, String message);
    }

    interface RewardListener {
        void onRewardVerify(boolean rewarded);

        void onError(int code, String message);
    }
}
