package com.fenrivan.net.NetworkTools;

import d.x;

public class Net extends BaseNet<Api> {


    public static Api api() {
        return get().getApi();
    }

    private static Net INSTANCE = new Net();

    private Net() {
    }

    public static Net get() {
        return INSTANCE;
    }

    @Override
    protected void addHttpConfig(x.b_2 builder) {
        super.addHttpConfig(builder);
        builder.a(new CookieInterceptor());          //添加自定义拦截器
    }

    @Override
    protected String getDefaultBaseUrl() {
        return Api.BASE_URL;
    }


}
