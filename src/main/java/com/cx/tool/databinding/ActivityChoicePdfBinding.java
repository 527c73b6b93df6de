package com.cx.tool.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.widget.ActionBar;

/**
 * View binding of the PDF picker screen: the title bar, the file list with its empty-state layout,
 * and the back, action, cancel and confirm buttons. ChoiceConversionPdfActivity looks the views up
 * itself and hands them to the constructor.
 */
public final class ActivityChoicePdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ActionBar titleBar;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public ActivityChoicePdfBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView backButton,
      @NonNull LinearLayout noFileLayout, @NonNull TextView actionButton,
      @NonNull ActionBar titleBar, @NonNull View view, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.noFileLayout = noFileLayout;
    this.actionButton = actionButton;
    this.titleBar = titleBar;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
