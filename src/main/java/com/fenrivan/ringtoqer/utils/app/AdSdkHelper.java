/*
 * Initializes the TTAdSdk ad SDK through initAds and hands out its TTAdManager. getAdManager
 * throws until initAds has been called; a static flag guards this, and a failed init resets the
 * flag.
 */
package com.fenrivan.ringtoqer.utils.app;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {
    private static boolean sdkInitialized;

    /**
     * Only checks that init was requested; because the flag is set before the SDK reports back,
     * this can return while initialization is still pending.
     */
    public static TTAdManager getAdManager() {
        if (!sdkInitialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    private static void initSdk(Context context) {
        if (!sdkInitialized) {
            TTAdSdk.init(context, buildAdConfig(context), new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String message) {


                    sdkInitialized = false;

                }
            });
            // Set as soon as init is requested, not in success(); a failed init clears it, so the
            // next initSdk tries again.
            sdkInitialized = true;
        }
    }

    public static void initAds(Context context) {
        initSdk(context);
    }

    private static TTAdConfig buildAdConfig(Context context) {
        // Fixed SDK settings passed to every init: texture-view rendering, debug output on and
        // multi-process support off.
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("APP测试媒体")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)//是否支持多进程，true支持
                .build();
    }
}
