/*
 * Abstract binding for the document screen. It holds the FileVM variable and exposes five views as
 * public final fields: two header texts, an empty-state text, a container and the file list. The
 * generated subclass supplies the views from its mapped slots in constructor order.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

public abstract class ActivityMyDocumentBinding extends ViewDataBinding {

    /**
     * Public and non-final; the subclass's setVariable assigns it and its executeBindings reads
     * it, so it stays null until set.
     */
    @Bindable
    public FileVM viewModel;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView fileList;

    public ActivityMyDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, TextView subtitleView, TextView emptyTextView, FrameLayout container
        , RecyclerView fileList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.emptyTextView = emptyTextView;
        this.container = container;
        this.fileList = fileList;
    }
}
