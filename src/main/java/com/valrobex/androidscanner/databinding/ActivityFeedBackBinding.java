package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the feedback screen: the feedback text and the two contact fields (WeChat, QQ).
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText body;
  @NonNull
  public final EditText wx;
  @NonNull
  public final EditText qq;

  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText body, EditText wx, EditText qq) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.wx = wx;
    this.qq = qq;
  }
}
