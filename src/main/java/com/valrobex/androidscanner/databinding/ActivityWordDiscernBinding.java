/*
 * Binds the earlier text screen by looking up ten direct views and two included bars by id, in a
 * fixed order, and passing them with the LinearLayout root to a private constructor. The included
 * bars are found as plain views and handed to their own bind methods. This binding therefore holds
 * LayoutWordDiscernTopBinding and LayoutWordDiscernBottomBinding objects rather than their inner
 * views. inflate loads the layout and calls bind, and bind stops at the first absent view with a
 * NullPointerException naming its id.
 */
package com.valrobex.androidscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.discern.view.DetectionView;

/**
 * View binding of the earlier text screen: the photos, the scanning line over them, the recognised text and the two bars for one or several photos.
 */
public final class ActivityWordDiscernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DetectionView detectionView;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final TextView toggleText;

  @NonNull
  public final LinearLayout resultPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView resultText;

  /**
   * Bound from the top_bar include; its own views are reached through this object, for example
   * topBar.indicatorView.
   */
  @NonNull
  public final LayoutWordDiscernTopBinding topBar;

  @NonNull
  public final LayoutWordDiscernBottomBinding bottomBar;

  /**
   * Only bind calls this, and only once every lookup and nested bind has succeeded.
   */
  private ActivityWordDiscernBinding(@NonNull LinearLayout rootView, @NonNull TextView fileNameText, @NonNull TextView pageCountText, @NonNull TextView pageIndicator, @NonNull ViewPager viewPager, @NonNull DetectionView detectionView, @NonNull ImageView tipImage, @NonNull TextView toggleText, @NonNull LinearLayout resultPanel, @NonNull TextView statusText, @NonNull TextView resultText, @NonNull LayoutWordDiscernTopBinding topBar, @NonNull LayoutWordDiscernBottomBinding bottomBar) {
    this.rootView = rootView;
    this.fileNameText = fileNameText;
    this.pageCountText = pageCountText;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.detectionView = detectionView;
    this.tipImage = tipImage;
    this.toggleText = toggleText;
    this.resultPanel = resultPanel;
    this.statusText = statusText;
    this.resultText = resultText;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordDiscernBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordDiscernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself. When attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_word_discern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordDiscernBinding bind(@NonNull View rootView) {
    // id always holds the id being searched, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.page_count_text;
      TextView pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.detection_view;
      DetectionView detectionView = ViewBindings.findChildViewById(rootView, id);
      if (detectionView == null) {
        break missingId;
      }

      id = R.id.tip_image;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.result_panel;
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // The include is looked up as a plain View because only its root is needed here; an absent
      // include is reported as top_bar.
      id = R.id.top_bar;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming indicator_view if that child is
      // absent, so that error comes before bottom_bar is even looked up.
      LayoutWordDiscernTopBinding topBar = LayoutWordDiscernTopBinding.bind(topBarView);

      id = R.id.bottom_bar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      // The bottom bar works the same way: an absent bottom_status_text is reported by the nested
      // bind with its own id.
      LayoutWordDiscernBottomBinding bottomBar = LayoutWordDiscernBottomBinding.bind(bottomBarView);

      return new ActivityWordDiscernBinding((LinearLayout) rootView, fileNameText, pageCountText, pageIndicator, viewPager, detectionView, tipImage, toggleText, resultPanel, statusText, resultText, topBar, bottomBar);
    }
    // Reached only by a break. For example, if status_text is absent, id is R.id.status_text and
    // the message ends with :id/status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
