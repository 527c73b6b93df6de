package com.valrobex.androidscanner.common.entity;

/**
 * An SMS text, kept in table SMS_BEAN by SmsBeanDao.
 */
public class SmsBean {
    private String smsText;

    public SmsBean(String smsText) {
        this.smsText = smsText;
    }

    public SmsBean() {
    }

    public String getSmsText() {
        return this.smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }
}
