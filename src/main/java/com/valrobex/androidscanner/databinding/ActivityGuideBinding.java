package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Base binding for the guide screen: the picture banner, its indicator and the button that goes on.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView goButton;

    @NonNull
    public final CircleIndicator indicator;

    public ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Banner banner, TextView goButton, CircleIndicator indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.goButton = goButton;
        this.indicator = indicator;
    }
}
