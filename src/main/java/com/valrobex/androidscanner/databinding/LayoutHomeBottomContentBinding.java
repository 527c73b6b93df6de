/*
 * Holds a ConstraintLayout root and ten TextViews that the caller supplies to the constructor; the
 * class has no bind method, so it never looks views up by id itself. getRoot returns the
 * ConstraintLayout.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeBottomContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  /**
   * Each TextView parameter is stored in the field of the same name, so the order of same-typed
   * arguments decides which view each field refers to.
   */
  public LayoutHomeBottomContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull TextView dateText, @NonNull TextView detailText,
      @NonNull ImageView iconImage, @NonNull TextView pageCountText, @NonNull TextView priceText,
      @NonNull TextView titleText, @NonNull TextView sizeText, @NonNull TextView statusText,
      @NonNull TextView subtitleText, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.pageCountText = pageCountText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout instance that was passed to the constructor.
    return rootView;
  }
}
