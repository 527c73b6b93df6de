/*
 * Binds the bottom bar layout by finding its one required text view under the LinearLayout root.
 * inflate loads the layout and calls bind, and bind throws a NullPointerException naming
 * bottom_status_text when that view is absent.
 */
package com.valrobex.androidscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrobex.androidscanner.R;

/**
 * View binding of the multi-photo bar of the earlier text screen.
 */
public final class LayoutWordDiscernBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomStatusText;

  /**
   * Only bind calls this, once the text view is found.
   */
  private LayoutWordDiscernBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomStatusText) {
    this.rootView = rootView;
    this.bottomStatusText = bottomStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordDiscernBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordDiscernBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the bar's root is returned. It is added to the parent only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_word_discern_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordDiscernBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_status_text;
      TextView bottomStatusText = ViewBindings.findChildViewById(rootView, id);
      if (bottomStatusText == null) {
        break missingId;
      }

      // Throws ClassCastException if the bar's root is not a LinearLayout.
      return new LayoutWordDiscernBottomBinding((LinearLayout) rootView, bottomStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
