/*
 * Declares the app's HTTP endpoints for Retrofit, and each call returns LiveData holding a
 * Resource, so results are observed rather than returned. Endpoints with a fixed path resolve
 * against BASE_URL. Methods taking @Url use the full address the caller passes instead. The init
 * and login calls send @FormUrlEncoded fields, while the order and payment calls take a FormBody
 * the caller has already built.
 */
package com.fenrivan.net.NetworkTools;

import android.arch.lifecycle.LiveData;

import com.fenrivan.net.NetworkTools.Bean.LoginBean;
import com.fenrivan.net.NetworkTools.Bean.OrderAliBean;
import com.fenrivan.net.NetworkTools.Bean.OrderInofBean;
import com.fenrivan.net.NetworkTools.Bean.PackageBean;
import com.fenrivan.net.NetworkTools.Bean.PayRulsetBean;
import com.fenrivan.net.NetworkTools.Bean.huawei;
import com.github.leonardoxh.livedatacalladapter.Resource;

import okhttp3.FormBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {

    /**
     * The leading "/" on the endpoint paths makes them resolve from this host's root.
     */
    String BASE_URL = "https://203.0.113.10";

    /**
     * Sends app version, device brand, model, system version, IMEI, member id and open id as form
     * fields. Short keys such as "b", "m", "sv" and "od" are the names sent on the wire, so they
     * must match the server.
     */
    @POST("/ringtoned2/initV2")
    @FormUrlEncoded
    LiveData<Resource<Response<PackageBean>>> getPackage(@Field("verName") String verName,
                                                    @Field("verCode") int verCode,
                                                    @Field("b") String brand,
                                                    @Field("m") String model,
                                                    @Field("sv") String systemVersion,
                                                    @Field("imei") String imei,
                                                    @Field("memberId") String memberId,
                                                    @Field("od") String openId,
                                                    @Field("u_t") int u_t
    );

    //登陆请求
    @POST("/ringtoned2/wx_login")
    @FormUrlEncoded
    LiveData<Resource<Response<LoginBean>>> wx_login(@Field("verName") String verName,
                                                @Field("verCode") int verCode,
                                                @Field("b") String brand,
                                                @Field("m") String model,
                                                @Field("sv") String systemVersion,
                                                @Field("imei") String imei,
                                                @Field("code") String code
    );


    @GET
    LiveData<Resource<Response<huawei>>> getDiscuss(@Url String Url,
                                               @Query("packageName") String packageName,
                                               @Query("functionName") String functionName,
                                               @Query("versionNumber") String versionNumber);




    /**
     * Follows the same pattern, sending the phone numbers as a single query parameter on a
     * caller-supplied URL.
     */
    @GET
    LiveData<Resource<Response<String>>> GetCode(@Url String Url,
                                            @Query("phoneNumbers") String phoneNumbers);

    /**
     * All seven values go as query parameters on the caller's URL, with no request body.
     */
    @GET
    LiveData<Resource<Response<String>>> SubmitPhone(@Url String Url,
                                                @Query("appName") String appName,
                                                @Query("phoneNumber") String phoneNumber,
                                                @Query("wxOrQQStr") String wxOrQQStr,
                                                @Query("nickName") String nickName,
                                                @Query("learningGoal") String learningGoal,
                                                @Query("currState") String currState,
                                                @Query("smsCode") String smsCode);


    @POST("/ringtoned2/queryOrder")
    LiveData<Resource<Response<PayRulsetBean>>> QueryOrder(@Body FormBody body);

    @POST("/ringtoned2/wechat_pay")
    LiveData<Resource<Response<OrderInofBean>>> Wechat_pay(@Body FormBody body);

    @POST("/ringtoned2/ali_pay")
    LiveData<Resource<Response<OrderAliBean>>> Ali_Pay(@Body FormBody body);

}
