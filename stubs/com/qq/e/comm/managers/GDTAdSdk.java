/*
 * Stand-in for the Tencent GDT ad SDK's entry point, which no registry serves: shows no ads.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
