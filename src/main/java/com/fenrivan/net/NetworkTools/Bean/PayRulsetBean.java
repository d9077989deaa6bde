/*
 * QueryOrder answer filled by Gson, holding only the v_t string.
 */
package com.fenrivan.net.NetworkTools.Bean;

public class PayRulsetBean {
    private String v_t;

    public String getV_t() {
        return v_t;
    }
}
