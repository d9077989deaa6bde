/*
 * Stand-in for the Tencent GDT ad SDK's global settings, which no registry serves: keeps nothing.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
