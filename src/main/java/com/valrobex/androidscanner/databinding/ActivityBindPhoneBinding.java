/*
 * Declares typed references to the phone-binding screen's views plus the bound BindVM. The
 * subclass reads the view model when it writes text into the two edit fields, and writes to it as
 * the user types.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.login.module.BindVM;

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView codeBgText;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView sendCodeText;

    /**
     * Set through setVariable with id 8; it may be null, in which case both edit fields are given
     * null text on the next bind.
     */
    @Bindable
    public BindVM mViewModel;

    /**
     * Each stored field takes the parameter of the same name, but the subclass decides which view
     * fills it, for example backImage gets the view tagged iv_logo and titleText the one tagged
     * tv_title.
     */
    public ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout LinearLayout, View phoneBgLine, TextView titleText, ImageView backImage,
        Button submitButton, EditText codeEdit, RelativeLayout RelativeLayout1,
        TextView phoneBgText, EditText phoneEdit, TextView sendCodeText, RelativeLayout phoneLayout,
        TextView errorText, View codeBgLine, ProgressBar loadingProgress, TextView codeBgText,
        TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backImage = backImage;
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
        this.phoneEdit = phoneEdit;
        this.loadingProgress = loadingProgress;
        this.codeBgText = codeBgText;
        this.tipText = tipText;
        this.sendCodeText = sendCodeText;
    }
}
