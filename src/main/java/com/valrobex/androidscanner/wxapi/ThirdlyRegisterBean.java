/*
 * Read-only holder of an integer ret, a msg string and an untyped data object, exposed by getters
 * and printed together by toString.
 */
package com.valrobex.androidscanner.wxapi;

public final class ThirdlyRegisterBean {

    private int ret;

    private String msg;

    private Object data;

    public final int getRet() {
        return ret;
    }

    public final String getMsg() {
        return msg;
    }

    public final Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ThirdlyRegisterBean(ret=" + ret + ", msg=" + msg + ", data=" + data + ')';
    }

}
