/*
 * Declares the typed view fields for a file list screen and the FileVM variable that a subclass
 * binds to them. The views are a title with left and right labels, a frame container and a
 * recycler view.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

public abstract class FragmentFileLayoutBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
        public final android.widget.TextView leftLabel;
    @androidx.annotation.NonNull
        public final android.widget.TextView rightLabel;
    @androidx.annotation.NonNull
        public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
        public final android.widget.FrameLayout containerLayout;
    @androidx.annotation.NonNull
        public final androidx.recyclerview.widget.RecyclerView fileList;
    /**
     * Set through the subclass's setVariable and read again each time executeBindings runs.
     */
    @Bindable
        public FileVM mViewModel;

    public FragmentFileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView leftLabel
        , android.widget.TextView rightLabel
        , android.widget.TextView titleText
        , android.widget.FrameLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView fileList
        ) {
        // The local field count tells the base class how many observables the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.fileList = fileList;
    }
}
