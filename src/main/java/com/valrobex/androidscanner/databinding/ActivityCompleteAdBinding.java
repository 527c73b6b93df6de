/*
 * Declares the after-ad screen's views, which a subclass looks up and passes in already found.
 * Because the fields are final, each keeps the view it was given for the binding's whole life.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the screen shown after an ad: two ad containers and the button that leaves.
 */
public abstract class ActivityCompleteAdBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final FrameLayout firstAdContainer;

    @NonNull
    public final FrameLayout secondAdContainer;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then stores the three
     * views in parameter order.
     */
    public ActivityCompleteAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView actionButton, FrameLayout firstAdContainer, FrameLayout secondAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstAdContainer = firstAdContainer;
        this.secondAdContainer = secondAdContainer;
    }
}
