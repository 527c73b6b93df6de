/*
 * Declares the set-password screen's four views, stored once by the constructor, plus the view
 * model field that the implementation binds the password input to.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.pwd.module.SettingPwdVM;

/**
 * Base binding for the set-password screen. passwordInput is bound both ways to the view model's
 * password.
 */
public abstract class ActivitySettingPwdBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView submitButton;

    @Bindable
    public SettingPwdVM mViewModel;

    /**
     * Takes the views already found and passes the local field count through; the implementation
     * passes 1, which gives one slot for the password observable.
     */
    public ActivitySettingPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar loadingView, TextView nextButton, EditText passwordInput,
        TextView submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.nextButton = nextButton;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
    }
}
