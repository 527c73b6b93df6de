/*
 * Exposes a ConstraintLayout as the ViewBinding root. The class has no constructor, so callers
 * must assign rootLayout before getRoot is used.
 */
package com.cx.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFormatConversionBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
