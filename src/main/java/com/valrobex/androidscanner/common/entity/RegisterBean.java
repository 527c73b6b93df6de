package com.valrobex.androidscanner.common.entity;

/**
 * The account server's answer to an SMS-code, register or password request: ret 200 on success,
 * else msg says why.
 */
public class RegisterBean {
    public int ret;
    public String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
