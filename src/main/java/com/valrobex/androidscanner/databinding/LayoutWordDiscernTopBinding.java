/*
 * Binds the top bar layout by finding its one required text view, indicator_view, under the
 * LinearLayout root. ActivityWordDiscernBinding calls bind on the included view, and inflate can
 * build the bar on its own.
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
 * View binding of the single-photo bar of the earlier text screen.
 */
public final class LayoutWordDiscernTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicatorView;

  /**
   * Private, so a binding only exists after bind has found indicatorView.
   */
  private LayoutWordDiscernTopBinding(@NonNull LinearLayout rootView, @NonNull TextView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordDiscernTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordDiscernTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the bar's root comes back; attachToParent adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_word_discern_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordDiscernTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_view;
      TextView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new LayoutWordDiscernTopBinding((LinearLayout) rootView, indicatorView);
    }
    // Reached only after the break above, so id is R.id.indicator_view and the message names it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
