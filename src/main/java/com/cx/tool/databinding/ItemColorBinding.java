/*
 * Inflates the item_color layout and binds its single ItemColorImageView. inflate builds the root,
 * optionally attaches it to a parent, looks up the child by ID, and fails fast if the child is
 * absent; the constructor then freezes both views in final fields.
 */
package com.cx.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cx.tool.R;
import com.cx.tool.view.ItemColorImageView;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ItemColorImageView colorImage;

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which lets the cast to ConstraintLayout below work. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException
    // despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemColorImageView colorImage = ViewBindings.findChildViewById(root, R.id.color_image);
    // A missing color_image child raises a NullPointerException carrying the resource's full name,
    // so a layout edit that drops the ID fails at bind time rather than later.
    if (colorImage == null) {
      String missingId = root.getResources().getResourceName(R.id.color_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The layout's root element must be a ConstraintLayout, otherwise this cast throws
    // ClassCastException.
    return new ItemColorBinding((ConstraintLayout) root, colorImage);
  }

  public ItemColorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ItemColorImageView colorImage) {
    this.rootLayout = rootLayout;
    this.colorImage = colorImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
