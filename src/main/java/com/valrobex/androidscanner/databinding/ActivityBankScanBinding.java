/*
 * Holds typed references to eleven views of the bank-scan screen, passed in by the subclass
 * constructor and never reassigned.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBankScanBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView bankNameText;
    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final TextView cardNumberText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView scanImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView submitText;

    /**
     * Fields are matched to parameters by position, not by name: amountText, dateText and
     * statusText get textView2, textView3 and textView4, which the subclass fills from the
     * copy_button, menu_button and translate_button slots.
     */
    public ActivityBankScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, LinearLayout linearLayout, ImageView imageView1, TextView textView,
        TextView textView1, TextView textView2, TextView textView3, TextView textView4,
        TextView textView5, LinearLayout linearLayout1, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = imageView;
        this.cardLayout = linearLayout;
        this.scanImage = imageView1;
        this.bankNameText = textView;
        this.cardNumberText = textView1;
        this.amountText = textView2;
        this.dateText = textView3;
        this.statusText = textView4;
        // hintText receives the slot-7 view, the one tagged icon_image, which the subclass casts
        // to TextView.
        this.hintText = textView5;
        // buttonLayout receives the slot-3 view, the one tagged top_bar_layout.
        this.buttonLayout = linearLayout1;
        this.submitText = textView7;
    }
}
