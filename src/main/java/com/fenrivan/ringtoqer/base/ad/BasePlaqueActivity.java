package com.fenrivan.ringtoqer.base.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.fenrivan.log.DebugLog;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.app.AdSdkHelper;

/**
 * Base of the screens that show an interstitial ad on opening. Their views are set up before
 * their data.
 */
public abstract class BasePlaqueActivity extends BaseActivity {

    @Override
    protected void runHooks() {
        initBars();
        initView();
        initData();
        initListener();
        AdSdkHelper.initAds(this);
        AdSdkHelper.getAdManager().showInterstitialAd(this, new TTAdManager.AdListener() {
            @Override
            public void onAdClose() {
            }

            @Override
            public void onError(int code, String message) {
                DebugLog.log(message);
            }
        });
    }
}
