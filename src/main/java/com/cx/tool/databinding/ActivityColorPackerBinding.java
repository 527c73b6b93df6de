package com.cx.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.view.ColorPickerView;

/**
 * View binding of the colour picker screen: the picker whose colour is handed back.
 */
public final class ActivityColorPackerBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ColorPickerView colorPicker;

  public ActivityColorPackerBinding(@NonNull View root, @NonNull ColorPickerView colorPicker) {
    this.root = root;
    this.colorPicker = colorPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
