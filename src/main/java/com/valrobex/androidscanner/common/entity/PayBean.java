package com.valrobex.androidscanner.common.entity;

/**
 * A VIP plan as sent to payment: plan code, period, price in yuan, whether it is the preselected
 * plan, and the order's subject and body.
 */
public class PayBean {
    public String code;
    public String name;
    public double price;
    public boolean selected;
    public String subject;
    public String body;

    public PayBean(String code, String name, double price, boolean selected, String subject, String body) {
        this.code = code;
        this.name = name;
        this.price = price;
        this.selected = selected;
        this.subject = subject;
        this.body = body;
    }
}
