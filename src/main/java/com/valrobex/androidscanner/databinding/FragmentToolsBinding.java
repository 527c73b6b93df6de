/*
 * Holds the tools tab's entry views, banner picture and tool list as final fields set by the
 * constructor, plus a vm field that starts null and is filled in later.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.main.model.ToolsVM;

/**
 * Base binding for the tools tab: the entry buttons, the banner picture and the tool grid. vm is the
 * tab's view model, set through setVariable.
 */
public abstract class FragmentToolsBinding extends ViewDataBinding {

    @NonNull
    public final TextView fileEntry;

    @NonNull
    public final TextView imageEntry;

    @NonNull
    public final TextView ocrEntry;

    @NonNull
    public final View photoEntry;

    @NonNull
    public final RecyclerView toolsRecycler;

    @NonNull
    public final TextView idCardEntry;

    @NonNull
    public final ImageView toolsImage;

    @NonNull
    public final TextView scanEntry;

    @NonNull
    public final TextView pdfEntry;

    /**
     * Not final and not assigned in the constructor, so it reads null until a view model is given.
     */
    @Bindable
    public ToolsVM vm;

    /**
     * Views are positional; photoEntry is typed as a plain View, so code needing a narrower type
     * from it has to cast.
     */
    public FragmentToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView fileEntry, TextView imageEntry, TextView ocrEntry, View photoEntry, View view,
        RecyclerView toolsRecycler, TextView idCardEntry, ImageView toolsImage, TextView scanEntry,
        TextView pdfEntry) {
        // ViewDataBinding gets the component, root and count of observed fields before any field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.fileEntry = fileEntry;
        this.imageEntry = imageEntry;
        this.ocrEntry = ocrEntry;
        this.photoEntry = photoEntry;
        this.toolsRecycler = toolsRecycler;
        this.idCardEntry = idCardEntry;
        this.toolsImage = toolsImage;
        this.scanEntry = scanEntry;
        this.pdfEntry = pdfEntry;
    }
}
