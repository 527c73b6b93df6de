package com.valrobex.androidscanner.common.entity;

/**
 * The account server's answer to a log-in or user-info request (ret 200 on success), saved as
 * JSON under "loginBean" in the "login" preferences.
 */
public class LoginBean {
    public int ret;
    public DataBean data;

    public int getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The user: id, account type (3 is a visitor), VIP level (0 none, 13 lifetime), VIP expiry
     * time and bound mobile number.
     */
    public static class DataBean {
        public int id;
        public int type;
        public int vip;
        public String vipexpiretime;
        public String mobile;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getVip() {
            return vip;
        }

        public String getVipexpiretime() {
            return vipexpiretime;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
