/*
 * Builds each server request. getPackage and wx_login gather the app version name and code, device
 * brand, model, OS release and Android ID, while the pay and order calls send a form body of the
 * member id plus an order or price id. Every method hands its arguments to Net.api() and returns
 * the LiveData that call gives back. Calls with a url(...) argument pass a full address built from
 * the same system property BaseNet reads, so they also follow a local server override.
 */
package com.fenrivan.net.NetworkTools.Repositories;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.fenrivan.net.NetworkTools.Api;
import com.fenrivan.net.NetworkTools.BaseNet;
import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Bean.OrderAliBean;
import com.fenrivan.net.NetworkTools.Bean.OrderInofBean;
import com.fenrivan.net.NetworkTools.Bean.PackageBean;
import com.fenrivan.net.NetworkTools.Bean.PayRulsetBean;
import com.fenrivan.net.NetworkTools.Bean.huawei;
import com.fenrivan.net.NetworkTools.Net;
import com.fenrivan.net.NetworkTools.Response;
import com.fenrivan.ringtoqer.base.App;
import com.github.leonardoxh.livedatacalladapter.Resource;

import okhttp3.FormBody;

/**
 * The app's server calls. Each answer arrives once, on the main thread, to the observer of the
 * returned LiveData.
 */
public class AudioClipRepo {

    private static String url(String path) {
        return BaseNet.baseUrl(Api.BASE_URL) + path;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found yields an empty PackageInfo, so versionName is sent
            // as null and versionCode as 0 instead of the call failing.
            return new PackageInfo();
        }
    }

    private static String deviceId(Context context) {
        // ANDROID_ID from the secure settings serves as the device id for getPackage and wx_login.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static LiveData<Resource<Response<huawei>>> getDiscuss() {
        // App.getContext() is only set in App.onCreate, so this method and SubmitPhone must run
        // after it.
        Context context = App.getContext();
        return Net.api().getDiscuss(url("/ringtoned2/discuss"), context.getPackageName(), "showDiscuss",
                packageInfo(context).versionName);
    }

    public static LiveData<Resource<Response<PackageBean>>> getPackage(Context context, String memberId, String openId) {
        PackageInfo info = packageInfo(context);
        return Net.api().getPackage(info.versionName, info.versionCode, Build.BRAND, Build.MODEL,
                Build.VERSION.RELEASE, deviceId(context), memberId, openId, 0);
    }

    public static LiveData<Resource<Response<LoginBean>>> wx_login(Context context, String code) {
        PackageInfo info = packageInfo(context);
        return Net.api().wx_login(info.versionName, info.versionCode, Build.BRAND, Build.MODEL,
                Build.VERSION.RELEASE, deviceId(context), code);
    }

    public static LiveData<Resource<Response<PayRulsetBean>>> QueryOrder(Context context, String memberId, String orderNo) {
        // FormBody URL-encodes the two fields, which are sent as memberId and orderNo.
        return Net.api().QueryOrder(new FormBody.Builder().add("memberId", memberId).add("orderNo", orderNo).build());
    }

    public static LiveData<Resource<Response<OrderInofBean>>> Wechat_pay(Context context, String memberId, String priceId) {
        return Net.api().Wechat_pay(new FormBody.Builder().add("memberId", memberId).add("priceId", priceId).build());
    }

    public static LiveData<Resource<Response<OrderAliBean>>> Ali_Pay(Context context, String memberId, String priceId) {
        return Net.api().Ali_Pay(new FormBody.Builder().add("memberId", memberId).add("priceId", priceId).build());
    }

    public static LiveData<Resource<Response<String>>> GetCode(String phone) {
        return Net.api().GetCode(url("/ringtoned2/getCode"), phone);
    }

    public static LiveData<Resource<Response<String>>> SubmitPhone(String phone, String category, String ageRange, String name) {
        Context context = App.getContext();
        // The app name sent is the app's label as the package manager loads it, not the package
        // name.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return Net.api().SubmitPhone(url("/ringtoned2/submitPhone"), appName, phone, "", name, category, ageRange, "");
    }
}
