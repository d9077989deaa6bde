/*
 * Handles the login API result for LoginActivity. On failure it toasts, closes the loading dialog
 * and finishes. On success it changes the dialog message and waits one second. It then stores the
 * LoginBean, its getV_t value and a VIP-or-login marker in PrefStore, posts "1" on
 * LiveDataKeys.LOGIN_STATE_CHANGED and finishes the activity.
 */
package com.fenrivan.ringtoqer.ui;

import android.os.Handler;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.net.NetworkTools.ApiObserver;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.utils.PrefStore;

class LoginObserver extends ApiObserver<LoginBean> {
    final LoginActivity activity;

    LoginObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.showLongToastCenter(activity, "登陆失败");
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onSuccess(Response<LoginBean> t) {
        activity.loadingDialog.setMessage("正在验证中...");
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // after 1000 ms, while the dialog shows the new message.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ToastUtils.showLongToastCenter(activity, "登陆成功");
                activity.dismissLoading();
                DebugLog.log(t.getData());
                //储存bean对象
                PrefStore.put("LOGIN_BEAN_TAG", t.getData());
                //获取时间戳
                PrefStore.put("DUE_TO_THE_TIME", t.getData().getV_t());

                // ISLOGINVIP holds "isvip" for VIP accounts and "islogin" otherwise.
                // PayVipObserver writes "isvip" to the same key.
                if (t.getData().isIsVIP()){
                    PrefStore.put("ISLOGINVIP", "isvip");
                }else{
                    PrefStore.put("ISLOGINVIP", "islogin");
                }
                LiveDataBus.get().with(LiveDataKeys.LOGIN_STATE_CHANGED).setValue("1");
                activity.finish();
            }
        }, 1000);


    }
}
