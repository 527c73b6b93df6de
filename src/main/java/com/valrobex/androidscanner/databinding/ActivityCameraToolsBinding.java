/*
 * Abstract data-binding base for the crop screen: it holds the two CropImageView references, set
 * once by the constructor, and passes everything else on to ViewDataBinding.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Base binding for the counting camera's crop screen: the two crop views.
 */
public abstract class ActivityCameraToolsBinding extends ViewDataBinding {

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final CropImageView cropView;

    /**
     * _localFieldCount is how many observable fields the binding watches; the Impl passes 0.
     */
    public ActivityCameraToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CropImageView cropImageView, CropImageView cropView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.cropView = cropView;
    }
}
