/*
 * Ali_Pay answer filled by Gson: the order_info string and the order number.
 */
package com.fenrivan.net.NetworkTools.Bean;

public class OrderAliBean {
    private String order_info;
    private String order_no;

    public String getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }
}
