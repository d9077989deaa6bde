/*
 * Eager singleton exposing the Api service through BaseNet, which uses Api.BASE_URL as its base
 * and adds CookieInterceptor to the client setup.
 */
package com.fenrivan.net.NetworkTools;

import okhttp3.OkHttpClient;

public class Net extends BaseNet<Api> {


    public static Api api() {
        return get().getApi();
    }

    /**
     * Created in the static initializer at class load, so get() and api() never see null.
     */
    private static Net INSTANCE = new Net();

    private Net() {
    }

    public static Net get() {
        return INSTANCE;
    }

    @Override
    protected void addHttpConfig(OkHttpClient.Builder builder) {
        super.addHttpConfig(builder);
        builder.addInterceptor(new CookieInterceptor());          //添加自定义拦截器
    }

    @Override
    protected String getDefaultBaseUrl() {
        return Api.BASE_URL;
    }


}
