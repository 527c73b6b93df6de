/*
 * Holds typed references to a LinearLayout root and seven LinearLayout children, which bind looks
 * up by id. bind casts the given view to LinearLayout, then checks each required id in turn; the
 * first one not found breaks out of the labeled block, and its resource name goes into a
 * NullPointerException message. On success the root is passed twice, so rootView and rootLayout
 * name the same view.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDiscernBottomBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstButton;

  @NonNull
  public final LinearLayout fifthButton;

  @NonNull
  public final LinearLayout fourthButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout secondButton;

  @NonNull
  public final LinearLayout sixthButton;

  @NonNull
  public final LinearLayout thirdButton;

  @NonNull
  public final LinearLayout seventhButton;

  /**
   * The parameter order differs from the field order, so callers must pass the root, then
   * rootLayout, then the first through seventh buttons.
   */
  public LayoutDiscernBottomBtnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout firstButton,
      @NonNull LinearLayout secondButton, @NonNull LinearLayout thirdButton,
      @NonNull LinearLayout fourthButton, @NonNull LinearLayout fifthButton,
      @NonNull LinearLayout sixthButton, @NonNull LinearLayout seventhButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.fifthButton = fifthButton;
    this.fourthButton = fourthButton;
    this.rootLayout = rootLayout;
    this.secondButton = secondButton;
    this.sixthButton = sixthButton;
    this.thirdButton = thirdButton;
    this.seventhButton = seventhButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscernBottomBtnBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a LinearLayout, before any id is
    // checked.
    LinearLayout rootLayout = (LinearLayout) rootView;
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.first_button;
      // Buttons are matched by position: second is ocr_mode, third copy_text, fourth export_file,
      // fifth hand_discern, sixth online_translate and seventh save_as_table.
      LinearLayout firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.ocr_mode;
      LinearLayout secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.copy_text;
      LinearLayout thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.export_file;
      LinearLayout fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.hand_discern;
      LinearLayout fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.online_translate;
      LinearLayout sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.save_as_table;
      LinearLayout seventhButton = ViewBindings.findChildViewById(rootView, id);
      if (seventhButton == null) {
        break missingId;
      }

      // Reached only when all seven children were found.
      return new LayoutDiscernBottomBtnBinding(rootLayout, rootLayout, firstButton, secondButton,
          thirdButton, fourthButton, fifthButton, sixthButton, seventhButton);
    }
    // Reached only through a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
