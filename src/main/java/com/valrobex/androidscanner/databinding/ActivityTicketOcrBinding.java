/*
 * Holds the nine views of the invoice OCR layout as final fields, filled once by the constructor
 * from arguments the subclass takes out of its mapBindings array.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the invoice OCR screen: the picture button, the recognised text and the save,
 * share and copy buttons.
 */
public abstract class ActivityTicketOcrBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ActivityTicketOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView actionImage, ImageView backImage, LinearLayout bottomLayout,
        LinearLayout contentLayout, TextView copyText, TextView saveText, TextView shareText,
        TextView subtitleText, TextView titleText) {
        // The component, root and observed field count go to ViewDataBinding first;
        // ActivityTicketOcrBindingImpl passes 0 fields, so nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // The view parameters are positional and must follow the slot order
        // ActivityTicketOcrBindingImpl casts, or two views of the same type land in each other's
        // fields.
        this.actionImage = actionImage;
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.copyText = copyText;
        this.saveText = saveText;
        this.shareText = shareText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
