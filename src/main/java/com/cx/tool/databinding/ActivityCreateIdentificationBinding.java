/*
 * Keeps the ID photo screen's views in final fields, so code holding the binding can use them
 * directly without looking them up; getRoot gives back the root view passed to the constructor, as
 * the ViewBinding contract requires.
 */
package com.cx.tool.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.view.IdentificationView;

/**
 * View binding of the ID photo screen: the photo views, the background preview and colour swatch,
 * and the tab.
 */
public final class ActivityCreateIdentificationBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final IdentificationView identificationView;

  @NonNull
  public final IdentificationView photoView;

  @NonNull
  public final View preview;

  @NonNull
  public final View tabView;

  /**
   * Stores each argument as given, with no lookup or check; identificationView and photoView share
   * a type, so only the argument order tells them apart.
   */
  public ActivityCreateIdentificationBinding(@NonNull View root, @NonNull ImageView colorView,
      @NonNull IdentificationView identificationView, @NonNull IdentificationView photoView,
      @NonNull View preview, @NonNull View tabView) {
    this.root = root;
    this.colorView = colorView;
    this.identificationView = identificationView;
    this.photoView = photoView;
    this.preview = preview;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
