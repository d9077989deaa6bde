/*
 * getDiscuss answer filled by Gson: a single aBoolean flag.
 */
package com.fenrivan.net.NetworkTools.Bean;

public class huawei {
    private boolean aBoolean;

    public boolean isaBoolean() {
        return aBoolean;
    }
}
