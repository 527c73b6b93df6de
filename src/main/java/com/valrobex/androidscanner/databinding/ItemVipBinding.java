/*
 * Base class for a VIP item binding: it holds the bindable VipBeanViewModel and one icon
 * ImageView, which are passed in once through the constructor.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.vip.VipBeanViewModel;

public abstract class ItemVipBinding extends ViewDataBinding {

    @Bindable
    public VipBeanViewModel mItem;

    @NonNull
    public final ImageView iconImage;

    public ItemVipBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
