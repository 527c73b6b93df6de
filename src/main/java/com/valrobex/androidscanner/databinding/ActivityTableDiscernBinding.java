/*
 * Binds the table recognition layout by looking up nine required child views by id and handing
 * them, with the LinearLayout root, to a private constructor. Callers either inflate the layout
 * through inflate, which then calls bind, or pass an already inflated root straight to bind. bind
 * stops at the first id with no matching child and throws a NullPointerException naming it, so the
 * constructor is only reached with every view found.
 */
package com.valrobex.androidscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrobex.androidscanner.R;
import com.valrobex.base.view.TabSwitch;

/**
 * View binding of the table recognition screen: the picture and the table preview the tab switch
 * toggles between, the title bar texts, the export icon and the share layout.
 */
public final class ActivityTableDiscernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TabSwitch tabSwitch;

  @NonNull
  public final FrameLayout tableContent;

  @NonNull
  public final ImageView tableOutIv;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityTableDiscernBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView imageContent, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull LinearLayout shareLayout, @NonNull TabSwitch tabSwitch,
      @NonNull FrameLayout tableContent, @NonNull ImageView tableOutIv,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.imageContent = imageContent;
    this.leftText = leftText;
    this.rightText = rightText;
    this.shareLayout = shareLayout;
    this.tabSwitch = tabSwitch;
    this.tableContent = tableContent;
    this.tableOutIv = tableOutIv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableDiscernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, while a non-null
    // parent still supplies layout params. When attachToParent is true the root is added by hand,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_table_discern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableDiscernBinding bind(@NonNull View rootView) {
    // id is set before each search so that the error below names the first missing child.
    int id;
    // A break out of this block is the only way to reach the throw below; success returns from
    // inside it.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.tab_switch;
      TabSwitch tabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tabSwitch == null) {
        break missingId;
      }

      id = R.id.table_content;
      FrameLayout tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_out_iv;
      ImageView tableOutIv = ViewBindings.findChildViewById(rootView, id);
      if (tableOutIv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityTableDiscernBinding((LinearLayout) rootView, backImage, imageContent,
          leftText, rightText, shareLayout, tabSwitch, tableContent, tableOutIv, titleText);
    }
    // getResourceName gives the full name. For example, if table_content is absent, the message
    // ends with the package name followed by :id/table_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
