package com.fenrivan.ringtoqer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a payment; the error code is posted on WECHAT_PAY_RESULT and
 * PayVipActivity then asks the server about the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveDataBus.get().with(LiveDataKeys.WECHAT_PAY_RESULT).setValue(String.valueOf(resp.errCode));
        }
    }
}
