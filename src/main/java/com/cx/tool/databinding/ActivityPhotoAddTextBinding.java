package com.cx.tool.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.view.ImageAddTextView;

/**
 * View binding of the add-text-to-photo screen. ImageAddTextActivity looks the eleven views up and
 * hands them to the constructor. The screen's handlers also reach some of them by their role:
 * addTextView and actionView are the picture being written on, editText the text input, backButton
 * the top-left icon, undoIcon and doneButton the action and label texts, closeLayout the bottom bar.
 */
public final class ActivityPhotoAddTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageAddTextView imageAddText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText textInputEt;

  @NonNull
  public final ImageAddTextView addTextView;

  @NonNull
  public final ImageAddTextView actionView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView undoIcon;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final LinearLayout closeLayout;

  public ActivityPhotoAddTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageAddTextView imageAddText, @NonNull ImageView iconImage,
      @NonNull LinearLayout bottomLayout, @NonNull RecyclerView colorRecycler,
      @NonNull TextView actionText, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout inputLayout, @NonNull TextView labelText,
      @NonNull RelativeLayout contentLayout, @NonNull EditText textInputEt) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageAddText = imageAddText;
    this.iconImage = iconImage;
    this.bottomLayout = bottomLayout;
    this.colorRecycler = colorRecycler;
    this.actionText = actionText;
    this.editLayout = editLayout;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.textInputEt = textInputEt;
    this.addTextView = imageAddText;
    this.actionView = imageAddText;
    this.editText = textInputEt;
    this.backButton = iconImage;
    this.undoIcon = actionText;
    this.doneButton = labelText;
    this.closeLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
