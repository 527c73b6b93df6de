/*
 * Holds the translation layout's views as final fields, plus a view model field for the binding
 * library. All of these are set up by the constructor after ViewDataBinding receives the
 * component, root and observed field count.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

/**
 * Base binding for the text translation screen. titleText shows the view model's result text;
 * resultLayout and bottomLayout pick the source and target language.
 */
public abstract class ActivityTranslateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView translateText;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView tipText;

    /**
     * Not final and not set in the constructor, so it is null until something assigns it.
     */
    @Bindable
    public OcrDataVM mViewModel;

    /**
     * The view parameters are positional, so callers must pass them in this exact order; two
     * TextViews in swapped positions would compile and fill the wrong fields.
     */
    public ActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backImage, LinearLayout linearLayout, ScrollView scrollView, TextView titleText,
        EditText inputText, TextView translateText, TextView copyText, TextView clearText,
        LinearLayout resultLayout, TextView resultText, LinearLayout bottomLayout,
        TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is kept as passed; the @NonNull marks are not checked here, so a null argument
        // is stored as is.
        this.backImage = backImage;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.inputText = inputText;
        this.translateText = translateText;
        this.copyText = copyText;
        this.clearText = clearText;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
        this.bottomLayout = bottomLayout;
        this.tipText = tipText;
    }
}
