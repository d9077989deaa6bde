/*
 * Login answer filled by Gson from the data of a Response: member and open ids, the VIP flag, v_t
 * and the wx block with nickname and head image URL. Only getters exist, so the values come from
 * parsing.
 */
package com.fenrivan.net.NetworkTools.Bean;

public class LoginBean {
    private String memberId;
    private String openId;
    private boolean isVIP;
    private String v_t;
    private WxBean wx;

    public String getMemberId() {
        return memberId;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean isIsVIP() {
        return isVIP;
    }

    public String getV_t() {
        return v_t;
    }

    public WxBean getWx() {
        return wx;
    }

    public static class WxBean {
        private String nickname;
        private String headimgurl;

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
