/*
 * Holds final references to the views of a two-sided card screen: front text fields and images, a
 * back photo with numbered back fields, and the two LinearLayout containers layoutFront and
 * layoutBack. A generated subclass locates 22 views in the inflated layout and passes them to the
 * constructor, which assigns each field once.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdcardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivEmblem;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvBirth;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final ImageView ivBackPhoto;

  @NonNull
  public final TextView tvBackField1;

  @NonNull
  public final TextView tvBackField2;

  @NonNull
  public final TextView tvBackField3;

  @NonNull
  public final TextView tvBackField4;

  @NonNull
  public final TextView tvBackField5;

  @NonNull
  public final LinearLayout layoutFront;

  @NonNull
  public final LinearLayout layoutBack;

  /**
   * Views are matched by position, so the subclass must pass them in exactly this order, including
   * the two back labels that sit between tvBackField1 and tvBackField2.
   */
  public ActivityIdcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, LinearLayout layoutFront, ImageView ivPhoto, ImageView ivEmblem,
      TextView tvGender, TextView tvNation, TextView tvBirth, TextView tvAddress,
      TextView tvIdNumber, TextView tvIssuer, TextView tvValidity, TextView tvRemark, LinearLayout layoutBack,
      ImageView ivBackPhoto, TextView tvBackField1, TextView tvBackLabel1, TextView tvBackLabel2,
      TextView tvBackField2, TextView tvBackField3, TextView tvBackField4,
      TextView tvBackField5, TextView tvBackField6) {
    // The super call must come first; it stores the root and the observed-field count before any
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the parameter of the same name. Swapping two arguments of the same type at
    // the call site swaps which view a field refers to, and the compiler only checks the declared
    // types.
    this.tvName = tvName;
    this.layoutFront = layoutFront;
    this.ivPhoto = ivPhoto;
    this.ivEmblem = ivEmblem;
    this.tvGender = tvGender;
    this.tvNation = tvNation;
    this.tvBirth = tvBirth;
    this.tvAddress = tvAddress;
    this.tvIdNumber = tvIdNumber;
    this.tvIssuer = tvIssuer;
    this.tvValidity = tvValidity;
    this.tvRemark = tvRemark;
    this.layoutBack = layoutBack;
    this.ivBackPhoto = ivBackPhoto;
    this.tvBackField1 = tvBackField1;
    this.tvBackField2 = tvBackField2;
    this.tvBackField3 = tvBackField3;
    this.tvBackField4 = tvBackField4;
    this.tvBackField5 = tvBackField5;
  }
}
