package com.fenrivan.ringtoqer.base.ad;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.ui.MainActivity;
import com.fenrivan.ringtoqer.utils.app.AdSdkHelper;

/**
 * Base of the launch screen: shows the splash ad in a container, then opens the home screen
 * when the ad closes or none can be shown.
 */
public abstract class OpenScreenActivity extends BaseActivity {

    protected void loadSplashAd(FrameLayout container) {
        AdSdkHelper.initAds(this);
        AdSdkHelper.getAdManager().showSplashAd(this, container, new TTAdManager.AdListener() {
            @Override
            public void onAdClose() {
                openMain();
            }

            @Override
            public void onError(int code, String message) {
                openMain();
            }
        });
    }

    private void openMain() {
        MainActivity.startActivity(this);
        finish();
    }
}
