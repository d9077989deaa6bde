/*
 * Interceptor that copies each request through a builder, changes nothing, and passes the
 * identical request on down the chain.
 */
package com.fenrivan.net.NetworkTools;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        Request build = builder.build();
        return chain.proceed(build);
    }
}
