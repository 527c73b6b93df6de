package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the video gift layout, which has no views the code reads.
 */
public abstract class ActivityVideoGiftBinding extends ViewDataBinding {

    public ActivityVideoGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
