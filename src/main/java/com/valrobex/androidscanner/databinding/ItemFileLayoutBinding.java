/*
 * Base class for a file list row binding: it holds the bindable FileItemVM and the row's title,
 * icon and checkbox views, which ItemFileLayoutBindingImpl fills and updates.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import items.FileItemVM;

public abstract class ItemFileLayoutBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setVariable under variable id 8, which also marks the row for
     * rebinding.
     */
    @Bindable
    public FileItemVM mItem;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CheckBox checkBox;

    /**
     * The views are stored as final fields and assigned once here, before the subclass constructor
     * runs its first rebind.
     */
    public ItemFileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleText, ImageView ivIcon, CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.ivIcon = ivIcon;
        this.checkBox = checkBox;
    }

}
