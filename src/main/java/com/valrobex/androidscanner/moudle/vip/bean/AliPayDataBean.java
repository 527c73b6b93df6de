package com.valrobex.androidscanner.moudle.vip.bean;

/** Pay-server reply to an Alipay order: the order string handed to the Alipay SDK. */
public class AliPayDataBean {
    private int ret;
    private String msg;
    private DataBean data;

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
        private String str;

        public String getStr() {
            return str;
        }
    }
}
