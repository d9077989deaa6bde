/*
 * Shows the personal-center screen, whose header and rows follow a login state string kept in
 * PrefStore under ISLOGINVIP ("notlogin", "islogin" or "isvip") and a stored LoginBean. initData
 * draws the views from that stored state through refreshUserInfo, then subscribes to two bus
 * events: a paid order switches the header to VIP, and a user-info change redraws it. Taps go
 * through onViewClicked, which opens other screens or, after confirmation, lets resetToLoggedOut
 * wipe the stored login and restore the logged-out header.
 */
package com.fenrivan.ringtoqer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Bean.PayRulsetBean;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.BaseActivity_open;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.utils.PrefStore;
import com.fenrivan.ringtoqer.widegt.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PersonalCenterActivity extends BaseActivity_open {

    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_works)
    RelativeLayout rlWorks;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_ring)
    RelativeLayout rlRing;
    @BindView(R.id.rl_zhuxiao)
    RelativeLayout rlZhuxiao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_agin)
    TextView tvAgin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.iv_src)
    RoundImageView ivSrc;
    @BindView(R.id.tv_ring)
    TextView tvRing;
    @BindView(R.id.iv_vip_tag)
    AppCompatImageView ivVipTag;
    /**
     * Holds the ISLOGINVIP value last read from PrefStore; each reader reads it again before use,
     * so its value is never relied on across calls.
     */
    private String loginState;

    /**
     * Clears both stored login keys and puts every view that refreshUserInfo can change back to
     * its logged-out look, including hiding the two account rows; msg is shown as a toast first.
     * Both the logout dialog and the cancel-account dialog end here.
     */
    private void resetToLoggedOut(String msg) {
        ToastUtils.showLongToastCenterCenter(this, msg);
        PrefStore.put("ISLOGINVIP", "notlogin");
        PrefStore.put("LOGIN_BEAN_TAG", null);
        ivVipTag.setBackgroundDrawable(getResources().getDrawable(2131623973));
        Glide.with(this).load(2131230911).into(ivSrc);
        tvName.setText("暂未登录");
        vipTime.setVisibility(View.GONE);
        tvAgin.setText("立即开通");
        rlSetting.setVisibility(View.GONE);
        rlZhuxiao.setVisibility(View.GONE);
    }



    /**
     * Turns a decimal string of epoch milliseconds into yyyy.MM.dd in the device's default time
     * zone; for example "0" gives 1970.01.01 when that zone is UTC. Long.valueOf throws
     * NumberFormatException for null or non-numeric input.
     */
    public static String formatDate(String time) {
        long lt = Long.valueOf(time);
        Date date = new Date(lt);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(date);
    }

    private void observeLiveData() {
        // A paid order sets the stored state to isvip and updates only the VIP views, taking the
        // date from the bean's v_t value; using this activity as the lifecycle owner ties the
        // subscription to the screen.
        LiveDataBus.get().with("Ding_Dan", PayRulsetBean.class).observe(this, payRulsetBean -> {
            PrefStore.put("ISLOGINVIP", "isvip");
            vipTime.setVisibility(View.VISIBLE);
            vipTime.setText("到期:" + formatDate(payRulsetBean.getV_t()));
            tvAgin.setText("续购VIP");
            ivVipTag.setBackgroundDrawable(getResources().getDrawable(2131623969));
        });

        // Any string posted under USER_INFO_CHANGED triggers a full redraw from PrefStore; the
        // posted value itself is ignored.
        LiveDataBus.get().with(LiveDataKeys.USER_INFO_CHANGED, String.class).observe(this, s -> refreshUserInfo());

    }

    private void openLoginOrVip() {
        // Any state other than notlogin, including islogin, leads to the payment screen.
        loginState = PrefStore.getString("ISLOGINVIP", "notlogin");
        if (loginState.equals("notlogin")) {
            LoginActivity.startActivity(this, "");
        } else {
            PayVipActivity.startActivity(this);
        }
    }

    private void showContactDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示:")
                .setMessage("客服QQ群: 12345678")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Redraws only for the two logged-in states: islogin fills avatar and nickname and shows the
     * account rows, and isvip also shows the expiry date and VIP tag. For notlogin or any other
     * value nothing changes, so the logged-out look comes from the layout or from
     * resetToLoggedOut. The LoginBean is read only when the state is not notlogin.
     */
    private void refreshUserInfo() {
        loginState = PrefStore.getString("ISLOGINVIP", "notlogin");
        LoginBean loginBean = null;
        if (!loginState.equals("notlogin")) {
            loginBean = PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class);
        }
        if (loginState.equals("islogin")) {
            // An empty avatar URL or nickname leaves the current picture or name in place.
            if (!TextUtils.isEmpty(loginBean.getWx().getHeadimgurl())) {
                Glide.with(this).load(loginBean.getWx().getHeadimgurl()).into(ivSrc);
            }
            if (!TextUtils.isEmpty(loginBean.getWx().getNickname())) {
                tvName.setText(loginBean.getWx().getNickname());
            }
            rlSetting.setVisibility(View.VISIBLE);
            rlZhuxiao.setVisibility(View.VISIBLE);
        }
        if (loginState.equals("isvip")) {
            if (!TextUtils.isEmpty(loginBean.getWx().getHeadimgurl())) {
                Glide.with(this).load(loginBean.getWx().getHeadimgurl()).into(ivSrc);
            }
            if (!TextUtils.isEmpty(loginBean.getWx().getNickname())) {
                tvName.setText(loginBean.getWx().getNickname());
            }
            vipTime.setVisibility(View.VISIBLE);
            // DUE_TO_THE_TIME falls back to "0", which formatDate turns into the epoch date.
            String dueTo = PrefStore.getString("DUE_TO_THE_TIME", "0");
            vipTime.setText("会员到期时间:" + formatDate(dueTo + ""));
            tvAgin.setText("续购VIP");
            ivVipTag.setBackgroundDrawable(getResources().getDrawable(2131623969));
            rlSetting.setVisibility(View.VISIBLE);
            rlZhuxiao.setVisibility(View.VISIBLE);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492910;
    }

    @Override
    protected void initData() {
        initToolbar(toolbar, "个人中心");
        // Draws from stored state before subscribing, so bus updates apply on top of that first
        // drawing.
        refreshUserInfo();
        observeLiveData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Avatar and name both lead to login or payment depending on the state; the VIP row opens
     * payment in every state, while the works row opens only when isLoggedIn allows it.
     */
    @OnClick({R.id.iv_src, R.id.tv_name, R.id.rl_vip, R.id.rl_works, R.id.rl_qq, R.id.rl_user, R.id.rl_yinsi, R.id.rl_setting, R.id.rl_ring, R.id.rl_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_src:
            case R.id.tv_name:
                openLoginOrVip();
                break;
            case R.id.rl_vip:
                PayVipActivity.startActivity(this);
                break;
            case R.id.rl_works:
                if (isLoggedIn()) {
                    CreationListActivity.startActivity(this);
                }
                break;
            case R.id.rl_qq:
                showContactDialog();
                break;
            case R.id.rl_user:
                AgreementActivity.startActivity(this, "用户协议");//用户协议
                break;
            case R.id.rl_yinsi:
                AgreementActivity.startActivity(this, "隐私政策");//隐私政策
                break;
            case R.id.rl_setting:
                // Confirming runs resetToLoggedOut; cancelling only dismisses, and
                // setCancelable(false) keeps back or outside taps from closing the dialog.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认退出登录？")
                        .setCancelable(false)
                        .setPositiveButton("确定", (dialogInterface, which) -> runOnUiThread(() -> resetToLoggedOut("已登出！")))
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .show();
                // getButton returns the buttons only after show() has built the dialog, so the
                // colouring has to come after it.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;
            case R.id.rl_ring:
                WebViewActivity.startActivity(this);
                break;
            case R.id.rl_zhuxiao:
                // Same flow as logout with a different question and toast; both end in the same
                // local reset.
                AlertDialog ad = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确认注销登录？")
                        .setCancelable(false)
                        .setPositiveButton("确定", (dialogInterface, which) -> runOnUiThread(() -> resetToLoggedOut("已注销！")))
                        .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                        .show();
                ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;
        }
    }
}
