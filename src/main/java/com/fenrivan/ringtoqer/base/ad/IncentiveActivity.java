package com.fenrivan.ringtoqer.base.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.fenrivan.log.DebugLog;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.app.AdSdkHelper;

/**
 * Base of the screens whose tool, once its free uses are spent, runs again after a rewarded
 * video: the callback runs only when the ad grants the reward.
 */
public abstract class IncentiveActivity extends BaseActivity {
    private IncentiveCallback incentiveCallback;

    public interface IncentiveCallback {
        void onRewardGranted();
    }

    protected void initIncentive(int type, IncentiveCallback callback) {
        incentiveCallback = callback;
        AdSdkHelper.initAds(this);
    }

    protected void showIncentive(int type) {
        AdSdkHelper.getAdManager().showRewardVideoAd(this, type, new TTAdManager.RewardListener() {
            @Override
            public void onRewardVerify(boolean rewarded) {
                if (rewarded && incentiveCallback != null) {
                    incentiveCallback.onRewardGranted();
                }
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.log(message);
            }
        });
    }
}
