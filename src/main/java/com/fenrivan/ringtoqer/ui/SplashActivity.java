/*
 * Startup screen that saves a server flag and refreshes the saved login state, then chooses a
 * route after 200 ms. On first launch it builds the privacy dialog: agreeing initializes the ad
 * SDKs, clears the first-launch flag and opens MainActivity, while declining just finishes. Later
 * launches either load a splash ad into the container or open MainActivity after 1.5 seconds. The
 * network results go only into preferences, and routing does not wait for them.
 */
package com.fenrivan.ringtoqer.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.SharedPreferencesUtil;
import com.fenrivan.net.NetworkTools.ApiObserver;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Bean.PackageBean;
import com.fenrivan.net.NetworkTools.Bean.huawei;
import com.fenrivan.net.NetworkTools.Repositories.AudioClipRepo;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.ad.OpenScreenActivity;
import com.fenrivan.ringtoqer.utils.AnalyticsUtils;
import com.fenrivan.ringtoqer.utils.PrefStore;
import com.fenrivan.ringtoqer.utils.SystemBarUtils;
import com.fenrivan.ringtoqer.utils.app.AdSdkHelper;
import com.fenrivan.ringtoqer.widegt.PrivacyPolicyDialog;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class SplashActivity extends OpenScreenActivity {

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.app_intent)
    TextView appIntent;
    /**
     * Read from the "IsFristCome" preference and true when it was never stored; only the agree
     * path writes false.
     */
    private Boolean firstLaunch;

    private String memberId;
    private String openId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showSplashAd() {
        // loadSplashAd belongs to OpenScreenActivity and receives the container that the ad is
        // drawn into.
        if (AnalyticsUtils.shouldShowSplashAd()) {
            loadSplashAd(splashContainer);
        } else {
            goToMain();
        }
    }

    /**
     * 获取showDiscuss参数并保存
     */
    private void fetchDiscuss() {
        AudioClipRepo.getDiscuss().observe(this, new ApiObserver<huawei>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the flag is stored as false, so later reads still find a value.
                SharedPreferencesUtil.saveData(SplashActivity.this,"showDiscuss",false);
            }

            @Override
            public void onSuccess(Response<huawei> response) {
                SharedPreferencesUtil.saveData(SplashActivity.this,"showDiscuss",response.getData().isaBoolean());
            }
        });
    }

    /**
     * 直接进入主界面
     */
    private void goToMain() {
        // MainActivity opens after 1.5 s, and finish removes this screen from the back stack.
        new Handler().postDelayed(() -> {
            MainActivity.startActivity(SplashActivity.this);
            finish();
        }, 1500);
    }



    /**
     * 校验用户是否登录
     */
    private void checkLogin() {
        // ISLOGINVIP ends up as notlogin, islogin or isvip. notlogin is written at once when no
        // login is stored, and the other two only when the package request answers.
        LoginBean loginBean = PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class);
        if (loginBean == null) {
            PrefStore.put("ISLOGINVIP", "notlogin");
        } else {
            memberId = loginBean.getMemberId();
            openId = loginBean.getOpenId();
            AudioClipRepo.getPackage(SplashActivity.this, memberId, openId).observe(this, new ApiObserver<PackageBean>() {
                @Override
                public void onSuccess(Response<PackageBean> result) {
                    // VIP users also have their expiry value stored as a string under
                    // DUE_TO_THE_TIME.
                    if (result.getData().getUser().isIsVIP()) {
                        PrefStore.put("DUE_TO_THE_TIME", String.valueOf(result.getData().getUser().getV_t()));
                        PrefStore.put("ISLOGINVIP", "isvip");
                    } else {
                        PrefStore.put("ISLOGINVIP", "islogin");
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // A failed request sets the state to notlogin even though a login is stored.
                    PrefStore.put("ISLOGINVIP", "notlogin");
                }
            });
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        fetchDiscuss();
        checkLogin();
        SystemBarUtils.styleStatusBar(this, false, false);
        firstLaunch = PrefStore.get("IsFristCome", true);
        // The 200 ms delay runs routing after the status bar styling and after both requests have
        // been started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (firstLaunch) {
                    PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(SplashActivity.this,
                            new PrivacyPolicyDialog.OnAgreeListener() {
                                @Override
                                public void onAgree() {
                                    // The ad SDKs are initialized only after agreement, and the
                                    // first-launch flag is cleared in the same step, so later
                                    // launches go to showSplashAd instead.
                                    AdSdkHelper.initAds(SplashActivity.this);
                                    GDTAdSdk.init(SplashActivity.this, "YOUR_GDT_APP_ID");
                                    GlobalSetting.setChannel(1);
                                    GlobalSetting.setEnableMediationTool(true);
                                    PrefStore.put("IsFristCome", false);
                                    MainActivity.startActivity(SplashActivity.this);
                                    finish();
                                }

                                @Override
                                public void onDisagree() {
                                    // Declining saves nothing, so the first-launch path runs again
                                    // on the next start.
                                    finish();
                                }
                            });
                } else {
                    showSplashAd();
                }
            }
        }, 200);
    }

    @OnClick(R.id.app_intent)
    public void onViewClicked() {
    }
}
