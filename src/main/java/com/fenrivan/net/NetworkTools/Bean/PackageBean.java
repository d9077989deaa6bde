/*
 * getPackage answer filled by Gson: the user's VIP state and v_t, and a config holding the price
 * list. A block missing from the JSON stays null, so getUser, getConfig and getPrice can return
 * null.
 */
package com.fenrivan.net.NetworkTools.Bean;

import java.util.List;

public class PackageBean {
    private UserBean user;
    private ConfigBean config;

    public UserBean getUser() {
        return user;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class UserBean {
        private boolean isVIP;
        private String v_t;

        public boolean isIsVIP() {
            return isVIP;
        }

        public String getV_t() {
            return v_t;
        }
    }

    public static class ConfigBean {
        private List<PriceBean> price;

        public List<PriceBean> getPrice() {
            return price;
        }

        /**
         * One price option with id, name and amount; an amount of 990 stands for 9.90 yuan.
         */
        public static class PriceBean {
            private int id;
            private String name;
            /** 分 */
            private int amount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
