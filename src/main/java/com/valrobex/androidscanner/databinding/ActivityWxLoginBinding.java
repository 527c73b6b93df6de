/*
 * Implements ViewBinding with no fields, and its getRoot returns null rather than a view.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWxLoginBinding implements ViewBinding {
  @Override
  public @NonNull View getRoot() {
    return null;
  }
}
