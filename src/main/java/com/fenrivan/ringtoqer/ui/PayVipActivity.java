/*
 * Shows three membership packages fetched from the server, lets the user pick one package and one
 * of two payment channels, and starts an Alipay or WeChat payment for the chosen package. initView
 * registers the bus observers and paints the current selection, initData loads the price list into
 * prices, and onViewClicked updates the static payWay and packageIndex and repaints. A buy click
 * with no stored login opens the login screen, and the LOGIN_STATE_CHANGED observer then reads
 * memberId and starts the chosen payment. Alipay results come back through payHandler, while
 * WeChat results arrive on the bus as WECHAT_PAY_RESULT; both paths then query the order with
 * memberId and the order number.
 */
package com.fenrivan.ringtoqer.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.fenrivan.core.ToastUtils;
import com.fenrivan.log.DebugLog;
import com.fenrivan.net.LiveDataBus;
import com.fenrivan.net.NetworkTools.ApiObserver;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Bean.OrderAliBean;
import com.fenrivan.net.NetworkTools.Bean.OrderInofBean;
import com.fenrivan.net.NetworkTools.Bean.PackageBean;
import com.fenrivan.net.NetworkTools.Bean.PayRulsetBean;
import com.fenrivan.net.NetworkTools.Repositories.AudioClipRepo;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.R;
import com.fenrivan.ringtoqer.base.App;
import com.fenrivan.ringtoqer.base.BaseActivity;
import com.fenrivan.ringtoqer.constant.LiveDataKeys;
import com.fenrivan.ringtoqer.utils.PrefStore;
import com.fenrivan.ringtoqer.utils.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayVipActivity extends BaseActivity {

    @BindView(R.id.wechat_select)
    AppCompatImageView wechatSelect;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.alipay_select)
    AppCompatImageView alipaySelect;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.tv_month_name)
    TextView tvMonthName;
    @BindView(R.id.tv_month_price)
    TextView tvMonthPrice;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.rl_month)
    RelativeLayout rlMonth;
    @BindView(R.id.tv_half_name)
    TextView tvHalfName;
    @BindView(R.id.tv_half_price)
    TextView tvHalfPrice;
    @BindView(R.id.tv_half)
    TextView tvHalf;
    @BindView(R.id.rl_half)
    RelativeLayout rlHalf;
    @BindView(R.id.tv_years_name)
    TextView tvYearsName;
    @BindView(R.id.tv_years_price)
    TextView tvYearsPrice;
    @BindView(R.id.tv_years)
    TextView tvYears;
    @BindView(R.id.rl_years)
    RelativeLayout rlYears;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Package prices in server order: entries 0, 1 and 2 back the month, half-year and year rows,
     * so packageIndex indexes into this list directly. The list stays empty until the request in
     * initData succeeds.
     */
    List<PackageBean.ConfigBean.PriceBean> prices = new ArrayList<>();
    /**
     * Static, so both the chosen channel and the chosen package outlive a single instance of this
     * activity. Both start at 0 (Alipay, monthly) and are read again when the login event restarts
     * a payment.
     */
    private static int payWay;       //0表示支付宝，1表示微信
    private static int packageIndex; //0：包月 1：半年卡 2：年卡
    /**
     * Signed order string handed to PayTask.payV2; orderNo is kept for the server query after a
     * 9000 result.
     */
    private String orderInfo;
    private String orderNo;
    /**
     * Last WeChat order created by startWechatPay; the WECHAT_PAY_RESULT observer reads its order
     * number, so it has to be set before that event arrives.
     */
    private OrderInofBean wechatOrder;

    /**
     * Empty until a buy click or the login event reads it from the stored LoginBean; every order
     * request and order query sends it.
     */
    private String memberId = "";

    /**
     * Registers two bus observers with this activity as lifecycle owner. The first reacts to any
     * WeChat payment result by querying the order held in wechatOrder, and PayVipObserver handles
     * the answer.
     */
    private void observeEvents() {
        //微信支付监听
        LiveDataBus.get().with(LiveDataKeys.WECHAT_PAY_RESULT, String.class).
                observe(this, s -> AudioClipRepo.QueryOrder(PayVipActivity.this, memberId, wechatOrder.getOrder_no())
                        .observe(PayVipActivity.this, new PayVipObserver(this)));
        //登录状态的监听
        LiveDataBus.get().with(LiveDataKeys.LOGIN_STATE_CHANGED, String.class).observe(this, s -> {
            // Runs after a login finishes elsewhere: it reloads memberId and resumes the payment
            // the user asked for, using the payWay and packageIndex that are still set.
            memberId = PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class).getMemberId();
            if (payWay == 0)
                startAlipay();
            if (payWay == 1) {
                startWechatPay();
            }
        });
    }

    /**
     * Builds productId from the selected price, asks the server for an Alipay order, then runs
     * PayTask.payV2 on a new thread because that call blocks while the payment runs. The result
     * map reaches payHandler as a message with what = 1.
     */
    private void startAlipay() {
        // Appending the id to an empty string gives its string form; with packageIndex 2 the id of
        // prices.get(2) is sent.
        String productId = "";
        if (packageIndex == 0)
            productId = productId + prices.get(0).getId();
        if (packageIndex == 1)
            productId = productId + prices.get(1).getId();
        if (packageIndex == 2)
            productId = productId + prices.get(2).getId();
        AudioClipRepo.Ali_Pay(PayVipActivity.this, memberId, productId).observe(
                PayVipActivity.this, new ApiObserver<OrderAliBean>() {
                    @Override
                    public void onSuccess(Response<OrderAliBean> response) {
                        // Both fields are set before the thread starts, since the runnable reads
                        // orderInfo and payHandler later reads orderNo.
                        orderInfo = response.getData().getOrder_info();
                        orderNo = response.getData().getOrder_no();
                        //在子线程中发起支付
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask(PayVipActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            // The result is posted to payHandler rather than handled here, so the
                            // order query and the dialogs run on the main thread.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                }
        );
    }

    /**
     * Shows a toast and stops when the WeChat client is not installed; otherwise it requests a
     * WeChat order for the selected package and sends a PayReq built from the returned fields
     * through App.wxApi. The outcome is not returned here; it arrives later on the
     * WECHAT_PAY_RESULT bus key.
     */
    private void startWechatPay() {
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.showLongToastCenter(PayVipActivity.this, "您还未安装微信客户端！");
            return;
        }

        String productId = "";
        if (packageIndex == 0)
            productId = productId + prices.get(0).getId();
        if (packageIndex == 1)
            productId = productId + prices.get(1).getId();
        if (packageIndex == 2)
            productId = productId + prices.get(2).getId();

        AudioClipRepo.Wechat_pay(PayVipActivity.this, memberId, productId).observe(
                PayVipActivity.this, new ApiObserver<OrderInofBean>() {
                    @Override
                    public void onSuccess(Response<OrderInofBean> response) {
                        wechatOrder = response.getData();
                        // Persists the order number in PrefStore under wechat_pay_no as well as
                        // keeping the whole order in wechatOrder.
                        PrefStore.put("wechat_pay_no", response.getData().getOrder_no());
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Every PayReq field except packageValue comes from the server's
                                // order_info; packageValue is the fixed string "Sign=WXPay".
                                PayReq req = new PayReq();
                                req.appId = wechatOrder.getOrder_info().getAppid();
                                req.partnerId = wechatOrder.getOrder_info().getPartnerid();
                                req.prepayId = wechatOrder.getOrder_info().getPrepayid();
                                req.packageValue = "Sign=WXPay";
                                req.nonceStr = wechatOrder.getOrder_info().getNoncestr();
                                req.timeStamp = wechatOrder.getOrder_info().getTimestamp();
                                req.sign = wechatOrder.getOrder_info().getSign();
                                App.wxApi.sendReq(req);
                            }
                        };
                        Thread thread = new Thread(runnable);
                        thread.start();
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                }
        );
    }

    /**
     * Main-thread handler for Alipay results; only messages with what == 1 are handled. A status
     * other than "9000" is ignored, so the screen stays open with no message. On "9000" the order
     * is checked with the server before any VIP state is stored.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();//获取交易信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    AudioClipRepo.QueryOrder(PayVipActivity.this, memberId, orderNo)
                            .observe(PayVipActivity.this, new ApiObserver<PayRulsetBean>() {
                                @Override
                                public void onSuccess(Response<PayRulsetBean> response) {
                                    // On a confirmed order: stores the order bean, broadcasts it
                                    // on Ding_Dan, marks ISLOGINVIP as "isvip", saves getV_t under
                                    // DUE_TO_THE_TIME, then shows a dialog whose OK button closes
                                    // the activity.
                                    PrefStore.put("dingD", response.getData());
                                    LiveDataBus.get().with("Ding_Dan").setValue(response.getData());
                                    PrefStore.put("ISLOGINVIP", "isvip");
                                    PrefStore.put("DUE_TO_THE_TIME", response.getData().getV_t());
                                    new AlertDialog.Builder(PayVipActivity.this)
                                            .setTitle("提示：")
                                            .setMessage("支付成功！")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    PayVipActivity.this.finish();
                                                }
                                            }).show();
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    // A failed query shows the server message below the failure
                                    // text, and OK also closes the activity.
                                    new AlertDialog.Builder(PayVipActivity.this)
                                            .setTitle("提示：")
                                            .setMessage("支付失败！请联系工作人员！\n" + message)
                                            .setPositiveButton("确定", (dialog, which) -> {
                                                dialog.dismiss();
                                                PayVipActivity.this.finish();
                                            }).show();
                                }
                            }); //查询订单情况
                }

            }

        }
    };

    /**
     * Repaints from payWay and packageIndex alone, so it is called after every change to either
     * and once from initView. Each branch sets every row, so one channel icon and one package row
     * look selected; a value outside 0..1 or 0..2 leaves the old drawables in place.
     */
    private void refreshSelection() {
        // Strikes through all three of these texts each time; setFlags replaces the paint's whole
        // flag set instead of adding to it.
        tvHalf.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMonth.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYears.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (payWay == 0) {
            wechatSelect.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.circle_unselect));
            alipaySelect.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.circle_select));
        } else if (payWay == 1) {
            wechatSelect.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.circle_select));
            alipaySelect.setBackgroundDrawable(getResources().
                    getDrawable(R.drawable.circle_unselect));
        }

        // 2131623992：选中背景，2131623993：未选中背景
        if (packageIndex == 0) {
            rlMonth.setBackgroundDrawable(getResources().getDrawable(2131623992));
            rlHalf.setBackgroundDrawable(getResources().getDrawable(2131623993));
            rlYears.setBackgroundDrawable(getResources().getDrawable(2131623993));
        }else if (packageIndex == 1) {
            rlMonth.setBackgroundDrawable(getResources().getDrawable(2131623993));
            rlHalf.setBackgroundDrawable(getResources().getDrawable(2131623992));
            rlYears.setBackgroundDrawable(getResources().getDrawable(2131623993));
        }else if (packageIndex == 2) {
            rlMonth.setBackgroundDrawable(getResources().getDrawable(2131623993));
            rlHalf.setBackgroundDrawable(getResources().getDrawable(2131623993));
            rlYears.setBackgroundDrawable(getResources().getDrawable(2131623992));
        }
    }

    /**
     * Launches this screen with no extras, so its state comes from the static fields and the
     * server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PayVipActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_vip;
    }

    /**
     * observeEvents runs first, so both bus observers exist before any click can start a payment.
     */
    @Override
    protected void initView() {
        observeEvents();
        initToolbar(toolbar, "支付中心");
        refreshSelection();
    }


    /**
     * Fetches the package list with two empty string arguments and fills the three rows from
     * entries 0, 1 and 2.
     */
    @Override
    protected void initData() {
        AudioClipRepo.getPackage(this, "", "").observe(
                PayVipActivity.this, new ApiObserver<PackageBean>() {
                    @Override
                    public void onSuccess(Response<PackageBean> response) {
                        DebugLog.log(response.getData().getConfig().getPrice().size());
                        prices.addAll(response.getData().getConfig().getPrice());
                        tvMonthName.setText(prices.get(0).getName());
                        // The amount is divided by 100f, so it is treated as hundredths: an amount
                        // of 1500 shows as "15.0元".
                        tvMonthPrice.setText(prices.get(0).getAmount() / 100f + "元");
                        tvHalfPrice.setText(prices.get(1).getAmount() / 100f + "元");
                        tvHalfName.setText(prices.get(1).getName());
                        tvYearsPrice.setText(prices.get(2).getAmount() / 100f + "元");
                        tvYearsName.setText(prices.get(2).getName());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                }
        );
    }

    /**
     * Row clicks only change and repaint the selection; only tv_buy starts a payment.
     */
    @OnClick({R.id.rl_month, R.id.rl_half, R.id.rl_years, R.id.rl_wechat, R.id.rl_alipay, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_month:
                packageIndex = 0; //包月
                refreshSelection();
                break;
            case R.id.rl_half:
                packageIndex = 1; //半年卡
                refreshSelection();
                break;
            case R.id.rl_years:
                packageIndex = 2; //年卡
                refreshSelection();
                break;
            case R.id.rl_wechat:
                payWay = 1; //微信支付
                refreshSelection();
                break;
            case R.id.rl_alipay:
                payWay = 0; //支付宝支付
                refreshSelection();
                break;
            case R.id.tv_buy:
                // ISLOGINVIP reads as "notlogin" when unset; any other stored value, such as the
                // "isvip" written after a payment, counts as logged in, and memberId is then read
                // from LOGIN_BEAN_TAG.
                String flag = (String) PrefStore.get("ISLOGINVIP", "notlogin");
                if (flag.equals("notlogin")) {
                    //未登录时先去登录
                    LoginActivity.startActivity(PayVipActivity.this,"");
                } else {
                    memberId = PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class).getMemberId();
                    // The two checks are independent, but payWay holds one value at a time, so at
                    // most one channel starts.
                    if (payWay == 0) {
                        startAlipay(); //发起支付宝支付
                    }
                    if (payWay == 1) {
                        startWechatPay(); //发起微信支付
                    }
                }
                break;
        }
    }
}
