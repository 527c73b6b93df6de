/*
 * Keeps typed references to the agreement screen's title text, back image, footer text and web
 * view, filled once by the subclass constructor and fixed for the binding's life.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAgreementContentBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final WebView contentWebView;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows the subclass's slot order: the title comes from slot 4, the back
     * image from slot 1, the footer from slot 2 and the web view from slot 5.
     */
    public ActivityAgreementContentBaseBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView textView, ImageView imageView, ImageView imageView1,
        TextView textView2, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = textView;
        this.backImage = imageView;
        this.footerText = textView2;
        this.contentWebView = webView;
    }
}
