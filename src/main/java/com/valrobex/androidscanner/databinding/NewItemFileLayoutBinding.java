/*
 * Holds references to one row's views: a LinearLayout root, an icon image, name and size texts,
 * and a checkbox, all supplied through the constructor. getRoot returns the root passed in.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NewItemFileLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CheckBox selectFileCb;

  @NonNull
  public final TextView sizeText;

  /**
   * sizeText comes before selectFileCb here, unlike the field order. nameText and sizeText are
   * both TextViews, so swapping them still compiles.
   */
  public NewItemFileLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView nameText, @NonNull TextView sizeText, @NonNull CheckBox selectFileCb) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
    // Fields are assigned by name, so the field order does not matter, but the order in which
    // callers pass the arguments does.
    this.selectFileCb = selectFileCb;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same LinearLayout instance that was passed as rootView.
    return rootView;
  }
}
