/*
 * Observable payment state holding the chosen VipItemBean and a quantity. Only setQuantity
 * notifies bound views, through property id 6.
 */
package com.valrobex.androidscanner.moudle.vip.data;

import androidx.databinding.BaseObservable;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

public final class VipPayData extends BaseObservable {
    public VipItemBean vipItem = new VipItemBean();

    public int quantity;


    public final void setQuantity(int quantity) {
        this.quantity = quantity;
        notifyPropertyChanged(6);
    }
}
