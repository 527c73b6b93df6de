/*
 * Abstract base for the register screen binding. It stores the views a subclass passes in and the
 * RegisterVM the subclass binds against, while the superclass records how many observable fields
 * will be registered.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.register.model.RegisterVM;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @Bindable
  public RegisterVM mViewModel;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar loadingBar;

  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputEdit, TextView hintText, TextView back, TextView nextBtn,
      ProgressBar loadingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEdit = inputEdit;
    this.back = back;
    this.hintText = hintText;
    this.loadingBar = loadingBar;
  }
}
