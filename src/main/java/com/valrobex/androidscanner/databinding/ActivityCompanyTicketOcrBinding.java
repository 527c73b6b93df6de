/*
 * Abstract data-binding base for the business-licence OCR layout. It holds twenty final view
 * references covering the scan area, the recognised-field texts and the buttons, all set once by
 * the constructor. The Impl passes the views from its mapped array in parameter order, which
 * follows the alphabetical slot numbers in its id table. For that reason the parameter order and
 * the slot order must change together.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the business-licence OCR screen: the scan and result areas, the recognised
 * fields and the buttons whose ids the screen's click switch names.
 */
public abstract class ActivityCompanyTicketOcrBinding extends ViewDataBinding {

    /**
     * The recognised-field texts are written by the screen; the binding never sets them.
     */
    @NonNull
    public final TextView addressText;

    /**
     * Like every button here it is a TextView; the binding attaches no click handling.
     */
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView businessScopeText;

    /**
     * One of three LinearLayouts; the other two are resultLayout and scanLayout.
     */
    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView cameraButton;

    @NonNull
    public final TextView capitalText;

    @NonNull
    public final TextView certNumberText;

    @NonNull
    public final TextView companyNameText;

    @NonNull
    public final TextView copyButton;

    @NonNull
    public final TextView creditCodeText;

    @NonNull
    public final TextView formText;

    @NonNull
    public final TextView foundDateText;

    @NonNull
    public final TextView legalPersonText;

    @NonNull
    public final TextView menuButton;

    /**
     * Container of the recognised fields.
     */
    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final TextView scanButton;

    /**
     * Container of the scan controls.
     */
    @NonNull
    public final LinearLayout scanLayout;

    @NonNull
    public final TextView translateButton;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView validityText;

    /**
     * Arguments are positional: swapping two TextView arguments still compiles but wires the wrong
     * view to the field.
     */
    public ActivityCompanyTicketOcrBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView addressText, TextView backButton, TextView businessScopeText,
        LinearLayout buttonLayout, TextView cameraButton, TextView capitalText,
        TextView certNumberText, TextView companyNameText, TextView copyButton,
        TextView creditCodeText, TextView formText, TextView foundDateText, TextView legalPersonText,
        TextView menuButton, LinearLayout resultLayout, TextView scanButton, LinearLayout scanLayout,
        TextView translateButton, TextView typeText, TextView validityText) {
        // The base class gets the root view and the number of watched fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.backButton = backButton;
        this.businessScopeText = businessScopeText;
        this.buttonLayout = buttonLayout;
        this.cameraButton = cameraButton;
        this.capitalText = capitalText;
        this.certNumberText = certNumberText;
        this.companyNameText = companyNameText;
        this.copyButton = copyButton;
        this.creditCodeText = creditCodeText;
        this.formText = formText;
        this.foundDateText = foundDateText;
        this.legalPersonText = legalPersonText;
        this.menuButton = menuButton;
        this.resultLayout = resultLayout;
        this.scanButton = scanButton;
        this.scanLayout = scanLayout;
        this.translateButton = translateButton;
        this.typeText = typeText;
        this.validityText = validityText;
    }
}
