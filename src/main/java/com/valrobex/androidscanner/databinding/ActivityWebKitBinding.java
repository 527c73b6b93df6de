/*
 * Keeps the web page layout's single WebView in a final field, set once by the constructor after
 * ViewDataBinding gets the component, root and observed field count.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the web page layout: one WebView.
 */
public abstract class ActivityWebKitBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;

    public ActivityWebKitBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
