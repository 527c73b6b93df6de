/*
 * Data-binding model for one VIP purchase option: name, tags, type, original and current price,
 * order body and subject, subscription and trial flags, period and single amount. Only select is
 * observable. Its getter is @Bindable and its setter raises a change event, so bound views follow
 * selection changes at once. The other fields reach the view only when the binding reads the bean
 * again.
 */
package com.valrobex.androidscanner.moudle.vip.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public final class VipItemBean extends BaseObservable {

    /**
     * Strings begin empty rather than null, though each setter stores whatever it is given, null
     * included.
     */
    private String name = "";           //标题
    private String tag1 = "";           //标签1
    private String tag2 = "";           //标签2
    private String vipType = "";
    private float originPrice;          //原价
    private float price;                //现价
    private String body = "";
    private String subject = "";
    private boolean select;
    private boolean isSubscription;
    private boolean isTryVip;
    private int period;                 //周期（天）
    private float singleAmount;         //单次金额

    public final String getBody() {
        return this.body;
    }

    public final String getName() {
        return this.name;
    }

    public final float getOriginPrice() {
        return this.originPrice;
    }

    public final float getPrice() {
        return this.price;
    }

    @Bindable
    public final boolean getSelect() {
        return this.select;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getTag1() {
        return this.tag1;
    }

    public final String getTag2() {
        return this.tag2;
    }

    public final String getVipType() {
        return this.vipType;
    }

    public final boolean isSubscription() {
        return this.isSubscription;
    }

    public final boolean isTryVip() {
        return this.isTryVip;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOriginPrice(float originPrice) {
        this.originPrice = originPrice;
    }

    public final void setPrice(float price) {
        this.price = price;
    }

    public final void setSelect(boolean select) {
        this.select = select;
        // Announces property id 7 to listeners. Without this call a bound layout would keep
        // showing the old selection.
        notifyPropertyChanged(7);
    }

    public final void setSubject(String subject) {
        this.subject = subject;
    }

    public final void setSubscription(boolean isSubscription) {
        this.isSubscription = isSubscription;
    }

    public final void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public final void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public final void setTryVip(boolean isTryVip) {
        this.isTryVip = isTryVip;
    }

    public final void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final void setPeriod(int period) {
        this.period = period;
    }

    public final float getSingleAmount() {
        return this.singleAmount;
    }

    public final void setSingleAmount(float singleAmount) {
        this.singleAmount = singleAmount;
    }

}
