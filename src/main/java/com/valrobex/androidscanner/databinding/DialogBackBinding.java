/*
 * Declares the abstract base for the back dialog binding, with a root FrameLayout and two buttons.
 * The constructor stores rooLayout, cancel and confirm as rootLayout, cancelButton and
 * confirmButton. It accepts the TextView sure but does not keep it.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBackBinding extends ViewDataBinding {

    public DialogBackBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rooLayout, Button cancel, TextView sure, Button confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rooLayout;
        this.cancelButton = cancel;
        this.confirmButton = confirm;
    }
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Button cancelButton;
}
