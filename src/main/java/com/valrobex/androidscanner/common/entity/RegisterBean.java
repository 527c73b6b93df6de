package com.valrobex.androidscanner.common.entity;

/** Account-server reply to the SMS, check-code, register and password calls. */
public class RegisterBean {
    private int ret;
    private String msg;
    private Object data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
