package com.cx.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the image enhance screen: the tab and option views it selects.
 */
public final class ActivityImageEnhanceBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View optionTab;

  @NonNull
  public final View tabView;

  public ActivityImageEnhanceBinding(@NonNull View root, @NonNull View optionTab,
      @NonNull View tabView) {
    this.root = root;
    this.optionTab = optionTab;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
