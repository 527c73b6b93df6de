package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the card recognition screen: the result text and the two edit fields it is copied
 * from.
 */
public final class ActivityCordDiscernBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final EditText etResult;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView tvResult;

  public ActivityCordDiscernBinding(@NonNull View root, @NonNull EditText etResult,
      @NonNull EditText inputEditText, @NonNull TextView tvResult) {
    this.root = root;
    this.etResult = etResult;
    this.inputEditText = inputEditText;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
