/*
 * Binds the web screen layout to a typed holder. inflate or bind finds the single WebView child by
 * id and wraps it with the RelativeLayout root, and fails at once if that view is absent.
 */
package com.valrobex.androidscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrobex.androidscanner.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView show;

  private ActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull WebView show) {
    this.rootView = rootView;
    this.show = show;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path below. The cast requires
    // the inflated root to be a RelativeLayout.
    missingId: {
      id = R.id.show;
      WebView show = rootView.findViewById(id);
      if (show == null) {
        break missingId;
      }

      return new ActivityWebBinding((RelativeLayout) rootView, show);
    }
    // Turns the id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
