/*
 * Holds a reply's integer ret code and msg text. msg starts empty and ret starts at 0 until set.
 */
package com.valrobex.androidscanner.moudle.vip.bean;

public final class TerminateBean {

    private String msg = "";
    private int ret;

    public final String getMsg() {
        return this.msg;
    }

    public final int getRet() {
        return this.ret;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setRet(int ret) {
        this.ret = ret;
    }

}
