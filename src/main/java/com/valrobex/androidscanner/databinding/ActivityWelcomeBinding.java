/*
 * Declares an abstract base for the welcome layout binding that holds no view fields and passes
 * its arguments straight to ViewDataBinding.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
