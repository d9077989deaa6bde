/*
 * Handles a successful VIP payment for PayVipActivity. It stores the PayRulsetBean under "dingD",
 * posts it on the "Ding_Dan" bus key, marks the user VIP and saves the getV_t expiry. A dialog
 * then stays up until its button dismisses it and finishes the activity.
 */
package com.fenrivan.ringtoqer.ui;

import android.app.AlertDialog;

import com.fenrivan.net.LiveDataBus;
import com.fenrivan.net.NetworkTools.ApiObserver;
import com.fenrivan.net.NetworkTools.Bean.PayRulsetBean;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.utils.PrefStore;

class PayVipObserver extends ApiObserver<PayRulsetBean> {
    final PayVipActivity activity;

    PayVipObserver(PayVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<PayRulsetBean> t) {
        PrefStore.put("dingD", t.getData());
        //订单号
        LiveDataBus.get().with("Ding_Dan").setValue(t.getData());
        //VIP
        PrefStore.put("ISLOGINVIP", "isvip");
        //到期时间
        PrefStore.put("DUE_TO_THE_TIME", t.getData().getV_t());

        new AlertDialog.Builder(activity).setTitle("提示：").setMessage("支付成功！")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).show();

    }

    @Override
    public void onFailure(int code, String message) {

    }
}
