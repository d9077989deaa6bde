/*
 * Base of the tool screens: initBars forwards to an empty hook that subclasses may override, and
 * each permission check returns whether a tool may start now. A false result means a request is
 * under way, and the caller has to try again later.
 */
package com.fenrivan.ringtoqer.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.ringtoqer.utils.PrefStore;

/**
 * Base of the screens that open the tools: checks the runtime permissions a tool needs and asks
 * for what is missing, saying why.
 */
public abstract class BaseActivity_open extends BaseActivity {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] RECORD = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void initBars() {
        initStatusBarAndAnalytics();
    }

    protected void initStatusBarAndAnalytics() {
    }

    protected boolean canStartFeature() {
        return checkPermissions(STORAGE, "请允许读写存储，才能处理音频文件");
    }

    protected boolean canRecord() {
        return checkPermissions(RECORD, "请允许录音和读写存储，才能录制音频");
    }

    /**
     * Any stored value other than exactly "notlogin" counts as logged in; when nothing is stored,
     * the default makes the result false.
     */
    protected boolean isLoggedIn() {
        return !"notlogin".equals(PrefStore.getString("ISLOGINVIP", "notlogin"));
    }

    private boolean checkPermissions(String[] permissions, String reason) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShortToast(this, reason);
                // The whole group is requested with request code 1, even when only one permission
                // is missing, and false is returned at once; the grant arrives later.
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        // Once storage access is granted, the folders and cover that were skipped earlier can be
        // created.
        App.createAppDirs();
        return true;
    }
}
