/*
 * Wechat_pay answer filled by Gson: the order number and a nested order_info block. Field names
 * match the JSON keys as sent, so renaming a field leaves it unfilled.
 */
package com.fenrivan.net.NetworkTools.Bean;

public class OrderInofBean {
    private String order_no;
    private OrderInfoBean order_info;

    public String getOrder_no() {
        return order_no;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    /**
     * Every value in this block, the timestamp included, is kept as a string.
     */
    public static class OrderInfoBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
