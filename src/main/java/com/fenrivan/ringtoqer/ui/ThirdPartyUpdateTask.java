/*
 * A Runnable for ThirdPartyActivity that closes its progress dialog, shows a toast that files were
 * added to the list, opens MainActivity and finishes the activity. Nothing runs until something
 * calls run.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Intent;

import com.fenrivan.core.ToastUtils;

class ThirdPartyUpdateTask implements Runnable {
    final ThirdPartyActivity activity ;

    ThirdPartyUpdateTask(ThirdPartyActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismissProgress();
        ToastUtils.showLongToastCenterCenter(activity,"文件已更新至列表~");

        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
