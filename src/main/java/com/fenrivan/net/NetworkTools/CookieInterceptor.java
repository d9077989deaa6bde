package com.fenrivan.net.NetworkTools;

import d.a0;
import d.c0;
import d.u;

import java.io.IOException;

class CookieInterceptor implements u {

    @Override
    public c0 intercept(u.a_2 chain) throws IOException {
        a0 request = chain.request();

        a0.a_2 builder = request.f();

        a0 build = builder.a();
        return chain.a(build);
    }
}
