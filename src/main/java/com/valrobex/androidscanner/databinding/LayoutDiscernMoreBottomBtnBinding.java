/*
 * Holds typed references to a LinearLayout root and three LinearLayout children found by id in
 * bind. Each id is checked in turn, and the first one not found leaves the labeled block and
 * raises a NullPointerException naming that resource. On success the root fills both rootView and
 * rootLayout.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiscernMoreBottomBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout secondButton;

  @NonNull
  public final LinearLayout thirdButton;

  public LayoutDiscernMoreBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout firstButton,
      @NonNull LinearLayout secondButton, @NonNull LinearLayout thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.rootLayout = rootLayout;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscernMoreBottomBtnBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException before any lookup.
    LinearLayout rootLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.more_first_button;
      LinearLayout firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.file_copy;
      LinearLayout secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.file_output;
      LinearLayout thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // Reached only when all three ids resolved.
      return new LayoutDiscernMoreBottomBtnBinding(rootLayout, rootLayout, firstButton,
          secondButton, thirdButton);
    }
    // id still holds the id that failed, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
