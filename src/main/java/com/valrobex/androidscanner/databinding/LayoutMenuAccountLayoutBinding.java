/*
 * Implements ViewBinding with no view fields, and its getRoot returns null.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuAccountLayoutBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
