package com.valrobex.androidscanner.common.entity;

/**
 * A VIP plan on the VIP screen: its position in the list, the period and the price text, kept in
 * table VIP_BEAN by VipBeanDao. vipRes is not stored: 1 marks the plan the user selected.
 */
public class VipBean {
    private int pos;
    private String vipTime;
    private String vipPrice;

    private int vipRes;

    public VipBean(int pos, String vipTime, String vipPrice) {
        this.pos = pos;
        this.vipTime = vipTime;
        this.vipPrice = vipPrice;
    }

    public VipBean(int pos, String vipTime, String vipPrice, int vipRes) {
        this(pos, vipTime, vipPrice);
        this.vipRes = vipRes;
    }

    public VipBean() {
    }

    public int getPos() {
        return this.pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getVipTime() {
        return this.vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getVipPrice() {
        return this.vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getVipRes() {
        return this.vipRes;
    }

    public void setVipRes(int vipRes) {
        this.vipRes = vipRes;
    }
}
