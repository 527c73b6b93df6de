package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the feedback screen: the three text inputs and the two picked pictures.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentInput;
  @NonNull
  public final EditText contactInput;
  @NonNull
  public final EditText extraInput;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;

  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentInput, EditText contactInput, EditText extraInput, ImageView firstImage,
      ImageView secondImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentInput = contentInput;
    this.contactInput = contactInput;
    this.extraInput = extraInput;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
