/*
 * loadRewardVideo stores a reward listener and starts the ad SDK; showRewardVideo then shows the
 * rewarded video and calls that listener only when the reward is verified. loadRewardVideo must
 * come first, since it sets the listener and initialises the SDK.
 */
package com.fenrivan.ringtoqer.base.ad;

import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.fenrivan.log.DebugLog;
import com.fenrivan.ringtoqer.utils.app.AdSdkHelper;

/**
 * Fragment form of IncentiveActivity: the listener runs only when the rewarded video grants the
 * reward.
 */
public abstract class IncentiveFragment extends Fragment {
    private RewardListener rewardListener;

    public interface RewardListener {
        void onRewardGranted();
    }

    protected void loadRewardVideo(int type, RewardListener listener) {
        rewardListener = listener;
        AdSdkHelper.initAds(getContext());
    }

    protected void showRewardVideo(int type) {
        // getActivity() is used for the display, so call this only while the fragment is attached.
        AdSdkHelper.getAdManager().showRewardVideoAd(getActivity(), type, new TTAdManager.RewardListener() {
            @Override
            public void onRewardVerify(boolean rewarded) {
                if (rewarded && rewardListener != null) {
                    rewardListener.onRewardGranted();
                }
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.log(message);
            }
        });
    }
}
