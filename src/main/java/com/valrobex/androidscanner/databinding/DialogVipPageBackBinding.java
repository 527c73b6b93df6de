package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the dialog shown when leaving the VIP page: the offer picture and its close and
 * confirm buttons.
 */
public abstract class DialogVipPageBackBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView confirmButton;

    @NonNull
    public final ImageView imageView;

    public DialogVipPageBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView confirmButton, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.imageView = imageView;
    }
}
