package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the new-file fragment layout; getRoot returns the LinearLayout that wraps the
 * others.
 */
public final class FragmentNewFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order: titleText, sizeText and timeText come before
   * the container and the list, so callers must pass them in that order.
   */
  public FragmentNewFileBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView sizeText, @NonNull TextView timeText,
      @NonNull FrameLayout contentContainer, @NonNull RecyclerView fileList) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.timeText = timeText;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
