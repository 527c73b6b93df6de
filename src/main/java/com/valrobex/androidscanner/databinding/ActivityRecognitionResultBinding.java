/*
 * Holds the counting result screen's seven views as final fields, which the constructor stores
 * once from views already found by a subclass.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the counting result screen: the marked picture, the count and the save, share
 * and retry buttons.
 */
public abstract class ActivityRecognitionResultBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final TextView countText;

    /**
     * The parameters follow the field declaration order. Because the three buttons and the count
     * are all TextViews, swapping two of them would compile and only show at run time.
     */
    public ActivityRecognitionResultBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, TextView tvTitle, ImageView resultImage,
        TextView btnRetry, TextView btnSave, TextView btnShare, TextView countText) {
        // Passes the component, root and local field count on before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.resultImage = resultImage;
        this.btnRetry = btnRetry;
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.countText = countText;
    }
}
