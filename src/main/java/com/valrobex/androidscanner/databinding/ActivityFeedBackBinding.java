/*
 * Gives callers typed, final references to views that the generated subclass locates; each is
 * assigned once in the constructor.
 */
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
  public final EditText body;
  @NonNull
  public final EditText wx;
  @NonNull
  public final EditText qq;
  @NonNull
  public final ImageView firstImage;
  @NonNull
  public final ImageView secondImage;

  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText body, EditText wx, EditText qq, ImageView firstImage,
      ImageView secondImage) {
    // Each field takes the parameter of the same name, so the subclass must pass the views in
    // exactly this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.wx = wx;
    this.qq = qq;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
