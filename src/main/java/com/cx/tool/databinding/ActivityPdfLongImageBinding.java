/*
 * Holds six views of the long-image screen besides the root, in final fields for direct use;
 * getRoot returns the root view given to the constructor.
 */
package com.cx.tool.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the PDF long-image screen: the long picture, its scroll view, the watermark switch
 * and the save check box.
 */
public final class ActivityPdfLongImageBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView longImageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final Switch switchView;

  /**
   * Each argument goes into the field of the same name; the two ImageView and the two Switch
   * parameters are told apart only by their order, so swapping them raises no error.
   */
  public ActivityPdfLongImageBinding(@NonNull View root, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull ImageView longImageView,
      @NonNull ScrollView scrollView, @NonNull Switch switchButton, @NonNull Switch switchView) {
    this.root = root;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.longImageView = longImageView;
    this.scrollView = scrollView;
    this.switchButton = switchButton;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
