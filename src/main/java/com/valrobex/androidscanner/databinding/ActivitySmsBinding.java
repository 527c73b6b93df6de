package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the SMS code screen: the phone number, the send button and the progress bar.
 */
public abstract class ActivitySmsBinding extends ViewDataBinding {

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView sendCodeText;

    public ActivitySmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView phoneText, ProgressBar progressBar, TextView sendCodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneText = phoneText;
        this.progressBar = progressBar;
        this.sendCodeText = sendCodeText;
    }
}
