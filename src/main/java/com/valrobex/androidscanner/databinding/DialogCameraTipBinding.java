package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the camera tip dialog: the tip picture and the confirm button.
 */
public abstract class DialogCameraTipBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivTip;

    public DialogCameraTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnConfirm, ImageView ivTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivTip = ivTip;
    }
}
