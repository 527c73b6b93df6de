/*
 * Holds the vehicle-licence screen's views as 19 final fields, each set once in the constructor.
 * These are the top-bar controls, the scan and result areas and the ten recognised-value text
 * views. The parameter order follows the order in which the fields are declared, not their names.
 * Any subclass passing views by position has to keep to that order.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the vehicle-licence OCR screen: the top bar, the scan and result areas, the
 * ten recognised fields and the copy, menu and translate buttons.
 */
public abstract class ActivityDriverOcrBinding extends ViewDataBinding {

    /**
     * An ImageView, unlike the text-view controls that follow it.
     */
    @NonNull
    public final ImageView finishButton;

    @NonNull
    public final TextView copyButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView menuButton;

    @NonNull
    public final TextView translateButton;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView brandModelText;

    @NonNull
    public final TextView engineNumberText;

    @NonNull
    public final TextView issueDateText;

    @NonNull
    public final TextView ownerText;

    @NonNull
    public final TextView plateNumberText;

    @NonNull
    public final TextView registerDateText;

    @NonNull
    public final TextView useNatureText;

    @NonNull
    public final TextView vehicleTypeText;

    @NonNull
    public final TextView vinText;

    /**
     * A TextView here, while the driving-licence binding uses a LinearLayout for its field of the
     * same name.
     */
    @NonNull
    public final TextView cameraButton;

    @NonNull
    public final ImageView retakeButton;

    @NonNull
    public final LinearLayout scanLayout;

    /**
     * A TextView here, while the driving-licence binding uses a LinearLayout for its result area.
     */
    @NonNull
    public final TextView resultLayout;

    /**
     * The parameters run from the top-bar controls, through the ten value text views, to the scan
     * controls. Callers must match this sequence exactly, because several neighbouring parameters
     * share the TextView type and a swap would still compile.
     */
    public ActivityDriverOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView finishButton, TextView copyButton, LinearLayout contentLayout, TextView menuButton,
        TextView translateButton, TextView addressText, TextView brandModelText,
        TextView engineNumberText, TextView issueDateText, TextView ownerText,
        TextView plateNumberText, TextView registerDateText, TextView useNatureText,
        TextView vehicleTypeText, TextView vinText, TextView cameraButton, ImageView retakeButton,
        LinearLayout scanLayout, TextView resultLayout) {
        // Runs before the fields are stored, as Java requires for the super constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.finishButton = finishButton;
        this.copyButton = copyButton;
        this.contentLayout = contentLayout;
        this.menuButton = menuButton;
        this.translateButton = translateButton;
        this.addressText = addressText;
        this.brandModelText = brandModelText;
        this.engineNumberText = engineNumberText;
        this.issueDateText = issueDateText;
        this.ownerText = ownerText;
        this.plateNumberText = plateNumberText;
        this.registerDateText = registerDateText;
        this.useNatureText = useNatureText;
        this.vehicleTypeText = vehicleTypeText;
        this.vinText = vinText;
        this.cameraButton = cameraButton;
        this.retakeButton = retakeButton;
        this.scanLayout = scanLayout;
        this.resultLayout = resultLayout;
    }
}
