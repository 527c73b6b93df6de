/*
 * Declares final references to the scan-result screen's views, so that a subclass hands them over
 * once, straight from the inflated layout. Nothing here reads or changes the views after that. A
 * subclass passes its observable-field count and the views in the constructor's parameter order.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.common.view.RoundRectImageView;

/**
 * Abstract base holding the twenty-five views of the scan-result layout. It declares no bindable
 * variable, so the implementation only resolves views.
 */
public abstract class ActivityScanResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView confidenceText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RadioGroup sourceGroup;

  @NonNull
  public final RoundRectImageView roundImage;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout scanLayout;

  /**
   * The parameter order fixes which view each field receives. Many neighbouring parameters share a
   * type, such as TextView or LinearLayout, so a subclass that passes them out of order still
   * compiles but wires the wrong view to a field.
   */
  public ActivityScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView confidenceText, TextView contentText, TextView copyText,
      TextView dateText, TextView languageText, TextView pageCountText, TextView saveText,
      TextView shareText, TextView typeText, LinearLayout optionsLayout, RadioGroup sourceGroup,
      RoundRectImageView roundImage, RadioButton firstRadio, RadioButton secondRadio,
      LinearLayout contentLayout, TextView titleText, LinearLayout bottomLayout,
      LinearLayout buttonLayout, LinearLayout footerLayout, LinearLayout infoLayout,
      TextView optionText, LinearLayout previewLayout, LinearLayout resultLayout,
      LinearLayout scanLayout) {
    // The superclass receives the binding component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.confidenceText = confidenceText;
    this.contentText = contentText;
    this.copyText = copyText;
    this.dateText = dateText;
    this.languageText = languageText;
    this.pageCountText = pageCountText;
    this.saveText = saveText;
    this.shareText = shareText;
    this.typeText = typeText;
    this.optionsLayout = optionsLayout;
    this.sourceGroup = sourceGroup;
    this.roundImage = roundImage;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
    this.buttonLayout = buttonLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.optionText = optionText;
    this.previewLayout = previewLayout;
    this.resultLayout = resultLayout;
    this.scanLayout = scanLayout;
  }
}
