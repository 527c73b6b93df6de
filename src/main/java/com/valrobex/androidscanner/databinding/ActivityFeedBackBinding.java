package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no view fields. Views are reached only through the root.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  public ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
