package com.valrobex.androidscanner.common.entity;

/** Account-server reply carrying a user: ret and msg beside the user data. */
public class LoginBean {
    private int ret;
    private String msg;
    public DataBean data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int type;
        private String openid;
        private String mobile;
        private String nickname;
        private int vip;
        private String vipexpiretime;
        private String token;
        private boolean is_register;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getOpenid() {
            return openid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVip() {
            return vip;
        }

        public String getVipexpiretime() {
            return vipexpiretime;
        }

        public String getToken() {
            return token;
        }

        public boolean isIs_register() {
            return is_register;
        }
    }
}
