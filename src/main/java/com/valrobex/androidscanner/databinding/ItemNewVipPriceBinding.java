/*
 * Base class for a VIP price option binding: it holds the bindable VipItemBean and four of the
 * option's views, which ItemNewVipPriceBindingImpl fills and updates.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

public abstract class ItemNewVipPriceBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setVariable under variable id 3, which also starts observing the
     * bean.
     */
    @Bindable
    public VipItemBean mItem;

    /**
     * Despite its name, this is a LinearLayout. The subclass swaps its background between the
     * selected and normal drawables.
     */
    @NonNull
    public final LinearLayout ivIcon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originPriceText;

    @NonNull
    public final TextView tag1Text;

    public ItemNewVipPriceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ivIcon, TextView priceText,
            TextView originPriceText, TextView tag1Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.priceText = priceText;
        this.originPriceText = originPriceText;
        this.tag1Text = tag1Text;
    }
}
