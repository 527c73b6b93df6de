/*
 * Base class for a tool item binding: it holds the bindable ToolBean and the icon ImageView that
 * ItemToolBindingImpl updates.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tool.ToolBean;

public abstract class ItemToolBinding extends ViewDataBinding {

    @Bindable
    public ToolBean mItem;

    @NonNull
    public final ImageView iconImage;

    public ItemToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
