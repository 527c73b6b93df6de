/*
 * Groups the views of a print screen into final fields set once by the constructor: text labels
 * for file details, a thumbnail, a zoomable PinchImageView, a TabSwitch and a SuperFileView.
 * getRoot returns the root ConstraintLayout. The class does no inflation or lookup itself, so the
 * views must come from the caller.
 */
package com.cx.tool.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.view.SuperFileView;
import com.valrobex.base.view.PinchImageView;
import com.valrobex.base.view.TabSwitch;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final PinchImageView pinchImage;

  @NonNull
  public final TabSwitch tabSwitch;

  @NonNull
  public final SuperFileView fileView;

  /**
   * Each argument is stored by reference in the matching final field, so after construction the
   * binding always points at the same view instances. Nothing here checks that the views belong to
   * the same layout.
   */
  public ActivityPrintBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText,
      @NonNull TextView sizeText, @NonNull TextView pageText, @NonNull ImageView thumbnail,
      @NonNull PinchImageView pinchImage, @NonNull RelativeLayout rl1, @NonNull TabSwitch tabSwitch,
      @NonNull SuperFileView fileView) {
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.pageText = pageText;
    this.thumbnail = thumbnail;
    this.pinchImage = pinchImage;
    this.tabSwitch = tabSwitch;
    this.fileView = fileView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
