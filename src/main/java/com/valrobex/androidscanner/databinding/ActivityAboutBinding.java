/*
 * Holds typed references to six views of the about screen so callers reach them without looking
 * them up by id. The subclass finds the views and passes them to the constructor, which stores
 * each one once for the binding's life.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final TextView copyrightText;
    @NonNull
    public final LinearLayout featureLayout;
    @NonNull
    public final LinearLayout linkLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final ImageView logoImage;

    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView logoImage, RelativeLayout root, TextView textView5, LinearLayout linearLayout,
        LinearLayout linearLayout1, TextView textView, LinearLayout linearLayout2,
        TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass fills this from bindings[2], the view tagged back_button, so logoImage
        // refers to that view.
        this.logoImage = logoImage;
        this.copyrightText = textView2;
        this.featureLayout = linearLayout2;
        this.linkLayout = linearLayout;
        this.versionText = textView5;
        this.contactLayout = linearLayout1;
    }
}
