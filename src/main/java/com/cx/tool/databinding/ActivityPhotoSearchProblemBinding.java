/*
 * Groups the views of a photo search screen: a root layout, an image view and two HtmlTextView
 * fields for problem and answer text. The constructor receives views that already exist and keeps
 * them in final fields. getRoot then returns the root to any ViewBinding user.
 */
package com.cx.tool.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cx.tool.widget.ActionBar;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ActivityPhotoSearchProblemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView problemImage;

  @NonNull
  public final HtmlTextView problemText;

  @NonNull
  public final HtmlTextView answerText;

  /**
   * Only references are copied, so callers decide where each view comes from. Being final, the
   * fields keep the same views for the binding's whole life.
   */
  public ActivityPhotoSearchProblemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ActionBar actionBar, @NonNull ImageView problemImage,
      @NonNull HtmlTextView problemText, @NonNull HtmlTextView answerText) {
    this.rootLayout = rootLayout;
    this.problemImage = problemImage;
    this.problemText = problemText;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
