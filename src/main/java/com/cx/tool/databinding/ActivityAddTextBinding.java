package com.cx.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.view.PaletteView;

/**
 * View binding of the add-text drawing screen: the palette the undo action works on.
 */
public final class ActivityAddTextBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final PaletteView paletteView;

  public ActivityAddTextBinding(@NonNull View root, @NonNull PaletteView paletteView) {
    this.root = root;
    this.paletteView = paletteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
