/*
 * Holds direct references to the views of a word-recognition screen. The references are passed in
 * once from an inflated layout and kept as final fields. No data binding happens, so the
 * references never change after construction. Two fields are binding objects for other layouts
 * rather than views, and their buttons are reached through those bindings' own fields.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valrobex.base.view.TabSwitch;

public final class ActivityNewWordDiscernBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText discernText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView statusText;

  /**
   * A binding object for another layout, not a View; its views are reached through its own fields.
   */
  @NonNull
  public final LayoutDiscernBottomBtnBinding bottomButtons;

  @NonNull
  public final LayoutDiscernMoreBottomBtnBinding moreBottomButtons;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TabSwitch tabSwitch;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView toggleImage;

  /**
   * The ViewBinding interface uses this to hand back the top view to attach, here the root
   * LinearLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Stores each argument unchanged. Every parameter is marked non-null, and because the fields are
   * final, each one is assigned exactly once here.
   */
  public ActivityNewWordDiscernBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull EditText discernText,
      @NonNull TextView resultText, @NonNull TextView statusText,
      @NonNull LayoutDiscernBottomBtnBinding bottomButtons,
      @NonNull LayoutDiscernMoreBottomBtnBinding moreBottomButtons,
      @NonNull NestedScrollView contentScroll, @NonNull ImageButton actionButton,
      @NonNull TabSwitch tabSwitch, @NonNull ImageView previewImage,
      @NonNull ViewPager viewPager, @NonNull ImageView toggleImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.discernText = discernText;
    this.resultText = resultText;
    this.statusText = statusText;
    this.bottomButtons = bottomButtons;
    this.moreBottomButtons = moreBottomButtons;
    this.contentScroll = contentScroll;
    this.actionButton = actionButton;
    this.tabSwitch = tabSwitch;
    this.previewImage = previewImage;
    this.viewPager = viewPager;
    this.toggleImage = toggleImage;
  }
}
