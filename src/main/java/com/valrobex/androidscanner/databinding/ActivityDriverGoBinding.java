/*
 * Holds the driving-licence screen's views, which the implementation finds by id and passes in
 * already looked up. There are 19 final fields: the recognised-value text views, the scan and
 * result containers, and the finish, retake, camera, copy, menu and translate controls. The fields
 * are set once in the constructor and never reassigned.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the driving-licence OCR screen: the scan and result areas, the recognised fields
 * and the buttons whose ids the screen's click switch names.
 */
public abstract class ActivityDriverGoBinding extends ViewDataBinding {

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView birthDateText;

    /**
     * A LinearLayout rather than a button; the implementation finds it by the ll_filetags id.
     */
    @NonNull
    public final LinearLayout cameraButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView copyButton;

    /**
     * Found by the img_finish id.
     */
    @NonNull
    public final ImageView finishButton;

    @NonNull
    public final TextView firstIssueDateText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView licenseNumberText;

    @NonNull
    public final TextView menuButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nationalityText;

    @NonNull
    public final LinearLayout resultLayout;

    /**
     * Found by the retake_image id.
     */
    @NonNull
    public final ImageView retakeButton;

    @NonNull
    public final LinearLayout scanLayout;

    /**
     * A LinearLayout found by the ll_translate id.
     */
    @NonNull
    public final LinearLayout translateButton;

    @NonNull
    public final TextView validPeriodText;

    @NonNull
    public final TextView validUntilText;

    @NonNull
    public final TextView vehicleClassText;

    /**
     * The parameters follow the alphabetical order of the field names. This is the same order in
     * which the implementation passes array slots 1 to 19. A new view has to go at the same
     * position both here and in that cast list, or the wrong view would land in a field or a cast
     * would fail.
     */
    public ActivityDriverGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addressText, TextView birthDateText, LinearLayout cameraButton,
        LinearLayout contentLayout, TextView copyButton, ImageView finishButton,
        TextView firstIssueDateText, TextView genderText, TextView licenseNumberText,
        TextView menuButton, TextView nameText, TextView nationalityText, LinearLayout resultLayout,
        ImageView retakeButton, LinearLayout scanLayout, LinearLayout translateButton,
        TextView validPeriodText, TextView validUntilText, TextView vehicleClassText) {
        // Runs first so ViewDataBinding can record the root before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.birthDateText = birthDateText;
        this.cameraButton = cameraButton;
        this.contentLayout = contentLayout;
        this.copyButton = copyButton;
        this.finishButton = finishButton;
        this.firstIssueDateText = firstIssueDateText;
        this.genderText = genderText;
        this.licenseNumberText = licenseNumberText;
        this.menuButton = menuButton;
        this.nameText = nameText;
        this.nationalityText = nationalityText;
        this.resultLayout = resultLayout;
        this.retakeButton = retakeButton;
        this.scanLayout = scanLayout;
        this.translateButton = translateButton;
        this.validPeriodText = validPeriodText;
        this.validUntilText = validUntilText;
        this.vehicleClassText = vehicleClassText;
    }
}
