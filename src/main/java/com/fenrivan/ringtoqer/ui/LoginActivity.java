/*
 * Signs the user in through WeChat authorization. Tapping ll_login sends a SendAuth request when
 * the WeChat client is installed. The resulting code is expected on the LiveDataBus "wxcode"
 * channel, which observeWxLogin subscribes to from initView. Each code shows the loading dialog
 * and is passed to AudioClipRepo.wx_login, whose result goes to a LoginObserver holding this
 * activity.
 */
package com.fenrivan.ringtoqer.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.net.NetworkTools.Repositories.AudioClipRepo;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.utils.SystemBarUtils;
import com.fenrivan.ringtoqer.widegt.MessageDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    /**
     * 微信登录
     */
    private void observeWxLogin() {
        // Observed with this activity as owner. Every new code on the channel triggers a fresh
        // login call.
        LiveDataBus.get().with("wxcode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String code) {
                showLoading();
                AudioClipRepo.wx_login(LoginActivity.this, code).observe(LoginActivity.this, new LoginObserver(LoginActivity.this));
            }
        });
    }

    public static void startActivity(Context mContext, String type) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, LoginActivity.class);
        bundle.putString("type", type);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initBars() {
        SystemBarUtils.styleStatusBar(this, false, true);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, "登录");
        observeWxLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    MessageDialog loadingDialog;

    public void dismissLoading() {
        try {
            // Dismisses only a dialog that is showing. Any exception from dismiss is printed
            // rather than thrown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("登陆中...");
        // Showing the dialog only when it is hidden keeps repeated codes from opening it twice.
        // The message is reset each time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @OnClick(R.id.ll_login)
    public void onViewClicked() {
        // Without the client installed, only a toast is shown and no request is sent.
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.showLongToastCenter(this, "您还未安装微信客户端！");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            //授权读取用户信息
            req.scope = "snsapi_userinfo";
            //自定义信息
            req.state = "diandi_wx_login";
            //向微信发送请求
            App.wxApi.sendReq(req);
        }
    }
}
