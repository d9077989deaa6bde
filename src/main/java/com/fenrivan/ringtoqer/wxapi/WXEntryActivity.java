package com.fenrivan.ringtoqer.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.fenrivan.net.LiveDataBus;
import com.fenrivan.ringtoqer.base.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns here after a login request; an accepted one posts its code on "wxcode", which
 * LoginActivity turns into the server login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            LiveDataBus.get().with("wxcode").setValue(((SendAuth.Resp) resp).code);
        }
    }
}
