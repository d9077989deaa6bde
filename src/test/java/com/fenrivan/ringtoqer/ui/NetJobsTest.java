/*
 * Drives the account and payment screens against a StandInServer started for each test, whose URL
 * reaches the network layer through the BaseNet.BASE_URL_PROPERTY system property. Activities are
 * built through open(), which keeps their controllers so stopServer can take them down before the
 * server stops, and openStarted() checks which screen the last click launched and builds it.
 * Sign-in opens WXEntryActivity with a built auth answer and then waits for LoginActivity to
 * finish. The tests read back the orders and form fields the server recorded and the values saved
 * in PrefStore.
 */
package com.fenrivan.ringtoqer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.fenrivan.net.NetworkTools.BaseNet;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.ringtoqer.utils.PrefStore;
import com.fenrivan.ringtoqer.wxapi.WXEntryActivity;
import com.fenrivan.server.StandInServer;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Personal centre, sign-in, VIP purchase and the lead form against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetJobsTest {
    private StandInServer server;
    /**
     * Every controller opened in a test, kept so teardown can pause, stop and destroy each
     * activity before the server goes away.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Started before any activity exists, so the property already holds its URL when the first
        // request is made.
        server = StandInServer.start();
        System.setProperty(BaseNet.BASE_URL_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Runs pending main-looper work first, so callbacks queued by the last steps finish before
        // their activities are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        // PayTask's result status is static, so it is put back to "6001" after every test; the
        // paid-order test changes it.
        PayTask.setResultStatus("6001");
        System.clearProperty(BaseNet.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Builds and sets up the activity and records its controller for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /**
     * Takes the next Intent the given activity started, fails unless it targets the expected
     * class, and builds that activity from it.
     */
    private <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** ButterKnife takes one click until the main looper has run again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 10 s; with idle each round advances the main looper by 100 ms so posted and
     * delayed work runs, and without it only other threads can change the condition.
     */
    private static void waitFor(BooleanSupplier condition, boolean idle) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            if (idle) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Thread.sleep(20);
        }
    }

    /** What WeChat hands back to WXEntryActivity after the user accepts the login. */
    private static Intent weChatAuthAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The first test passes code c1 and then expects openId oc1 in the saved member.
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // The extras carry the auth answer as the SDK reads an incoming message: the command type
        // marks a send-auth answer, and the checksum extra is derived from the same content, SDK
        // version 1 and package name that sit beside it.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }

    /**
     * The entry activity must finish at once after taking the answer; the login screen finishes
     * only after the server's reply is handled, which needs the idling wait.
     */
    private void signIn(LoginActivity login, String code) throws InterruptedException {
        assertTrue(open(WXEntryActivity.class, weChatAuthAnswer(code)).isFinishing());
        waitFor(login::isFinishing, true);
    }

    @Test
    public void signInThroughWeChatSavesTheMemberAndShowsIt() throws Exception {
        PersonalCenterActivity centre = open(PersonalCenterActivity.class, null);
        assertEquals("暂未登录", centre.tvName.getText().toString());
        click(centre.tvName);
        LoginActivity login = openStarted(centre, LoginActivity.class);
        // With no WeChat app on the device the login button only toasts, so sign-in goes on
        // through signIn.
        click(login.llLogin);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        signIn(login, "c1");

        // The member is saved as an object under LOGIN_BEAN_TAG and the login state as a string
        // under ISLOGINVIP.
        LoginBean member = PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class);
        assertEquals("oc1", member.getOpenId());
        assertEquals("islogin", PrefStore.getString("ISLOGINVIP", "notlogin"));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // The centre stayed open during login and is the same instance, so it must refresh from
        // the saved member on its own.
        assertEquals("微信用户" + member.getMemberId(), centre.tvName.getText().toString());
        assertEquals(View.VISIBLE, centre.rlSetting.getVisibility());
    }

    @Test
    public void logOutPutsThePersonalCentreBackToLoggedOut() throws Exception {
        signIn(open(LoginActivity.class, null), "c2");
        PersonalCenterActivity centre = open(PersonalCenterActivity.class, null);
        assertEquals(View.VISIBLE, centre.rlSetting.getVisibility());

        // The settings row opens a confirm dialog whose positive button logs out.
        click(centre.rlSetting);
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("notlogin", PrefStore.getString("ISLOGINVIP", "notlogin"));
        assertNull(PrefStore.getObject("LOGIN_BEAN_TAG", LoginBean.class));
        assertEquals("暂未登录", centre.tvName.getText().toString());
        assertEquals(View.GONE, centre.rlSetting.getVisibility());
        assertEquals(View.GONE, centre.rlZhuxiao.getVisibility());
        // Once logged out the works row starts no activity.
        click(centre.rlWorks);
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void vipComesOnlyFromAnOrderTheServerCallsPaid() throws Exception {
        PayVipActivity pay = open(PayVipActivity.class, null);
        // Prices come from the server, so the loop waits for the yearly price text.
        waitFor(() -> pay.tvYearsPrice.getText().toString().equals("168.0元"), true);
        click(pay.rlMonth);
        click(pay.rlAlipay);

        // logged out: buying signs in first, then the Alipay order starts by itself; Alipay answers unpaid
        click(pay.tvBuy);
        // Buying while logged out opens LoginActivity; after sign-in the order is placed without
        // another click.
        signIn(openStarted(pay, LoginActivity.class), "c3");
        waitFor(() -> server.lastOrderNo() != null, true);
        // Gives the order reply time to arrive before the last idle.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // PayTask still returns "6001" here, so the state stays islogin.
        assertEquals("islogin", PrefStore.getString("ISLOGINVIP", ""));

        // Alipay says paid, the server does not: no VIP
        PayTask.setResultStatus("9000");
        String unpaid = server.lastOrderNo();
        click(pay.tvBuy);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, true);
        // Each buy creates a new order number on the server.
        assertNotEquals(unpaid, server.lastOrderNo());
        // The server's order check wins over Alipay's answer: a failure dialog shows and no VIP is
        // granted.
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("支付失败"));
        assertEquals("islogin", PrefStore.getString("ISLOGINVIP", ""));

        // the test marks the next order paid on the server before the app asks about it
        String refused = server.lastOrderNo();
        pay.tvBuy.performClick(); // not idled: the order is marked paid before the app hears of it
        // Waits without idling, so the app cannot yet hear back and markPaid runs first.
        waitFor(() -> !refused.equals(server.lastOrderNo()), false);
        // markPaid returns the due value the server set, which the app must save under
        // DUE_TO_THE_TIME.
        String due = server.markPaid(server.lastOrderNo());
        waitFor(() -> "isvip".equals(PrefStore.getString("ISLOGINVIP", "")), true);
        assertEquals(due, PrefStore.getString("DUE_TO_THE_TIME", ""));
    }

    @Test
    public void leadFormChecksItsFieldsAndSendsTheChoices() throws Exception {
        LongPicActivity form = open(LongPicActivity.class, null);
        // Phone checks in order: empty, then an 11-digit number the form rejects, then an accepted
        // number, which disables the code button.
        click(form.getCode);
        assertEquals("请先填写手机号码！", ShadowToast.getTextOfLatestToast());
        form.viewPhone.setText("12345678901");
        click(form.getCode);
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
        form.viewPhone.setText("13812345678");
        click(form.getCode);
        assertFalse(form.getCode.isEnabled());

        // Submitting with the name still empty is refused with a toast.
        click(form.viewSubmit);
        assertEquals("必须填写有效信息！", ShadowToast.getTextOfLatestToast());
        form.viewName.setText("张三");
        form.top2.setChecked(true);
        form.blow4.setChecked(true);
        click(form.viewSubmit);
        waitFor(() -> ShadowDialog.getLatestDialog() != null, true);
        // The checked top2 and blow4 choices reach the server as learningGoal and currState with
        // their display text.
        assertEquals("兴趣爱好", server.lastSubmit().get("learningGoal"));
        assertEquals("35岁以上", server.lastSubmit().get("currState"));

        // With the server refusing the SMS code, the same submit ends in the wrong-code toast.
        server.setRejectSmsCode(true);
        click(form.viewSubmit);
        waitFor(() -> "请填写正确的验证码！".equals(ShadowToast.getTextOfLatestToast()), true);
    }
}
