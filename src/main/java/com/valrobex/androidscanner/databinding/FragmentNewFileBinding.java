/*
 * Holds typed references to the views of the fragment_new_file layout, with a LinearLayout as the
 * root. Both inflate overloads inflate the layout without attaching it, add the root to the parent
 * only when asked, and then pass it to bind. bind looks up each required child by id and builds
 * the binding from them. If any child is not found, it throws a NullPointerException naming the
 * first missing id. All fields are final and assigned once in the constructor, so a binding never
 * holds a partial set of views.
 */
package com.valrobex.androidscanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrobex.androidscanner.R;

public final class FragmentNewFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelEditTv;

  @NonNull
  public final TextView editFileTv;

  @NonNull
  public final TextView delFileTv;

  @NonNull
  public final FrameLayout frameAd;

  /**
   * The parameter order differs from the field order (title, size and time come before the
   * containers). Callers such as bind must pass views in exactly this order, because most of them
   * share the type TextView and a swap would still compile.
   */
  public FragmentNewFileBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView sizeText, @NonNull TextView timeText,
      @NonNull FrameLayout contentContainer, @NonNull RecyclerView fileList,
      @NonNull TextView cancelEditTv, @NonNull TextView editFileTv, @NonNull TextView delFileTv,
      @NonNull FrameLayout frameAd) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.timeText = timeText;
    this.contentContainer = contentContainer;
    this.fileList = fileList;
    this.cancelEditTv = cancelEditTv;
    this.editFileTv = editFileTv;
    this.delFileTv = delFileTv;
    this.frameAd = frameAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the view given to bind, cast to LinearLayout there. A layout whose root is another
    // type therefore fails in bind with a ClassCastException.
    return rootLayout;
  }

  @NonNull
  public static FragmentNewFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. Without a parent, the inflater cannot build layout
    // params for the root, so the root's layout_* attributes are not applied until something adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually below. Passing the parent still
    // lets the inflater create matching layout params for the root. With attachToParent true and a
    // null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewFileBinding bind(@NonNull View rootView) {
    // id is set before each search so that the error below names the first missing child.
    int id;
    // Labeled block. Any failed lookup breaks out to the throw after it, so the return inside is
    // reached only when all nine children were found. The lookups run in a fixed order, so only
    // the first missing id is reported.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.cancel_edit_tv;
      TextView cancelEditTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditTv == null) {
        break missingId;
      }

      id = R.id.edit_file_tv;
      TextView editFileTv = ViewBindings.findChildViewById(rootView, id);
      if (editFileTv == null) {
        break missingId;
      }

      id = R.id.del_file_tv;
      TextView delFileTv = ViewBindings.findChildViewById(rootView, id);
      if (delFileTv == null) {
        break missingId;
      }

      id = R.id.frame_ad;
      FrameLayout frameAd = ViewBindings.findChildViewById(rootView, id);
      if (frameAd == null) {
        break missingId;
      }

      // The rootView is cast to LinearLayout here. The views are passed in constructor order,
      // which is not the order they were looked up.
      return new FragmentNewFileBinding((LinearLayout) rootView, titleText, sizeText, timeText,
          contentContainer, fileList, cancelEditTv, editFileTv, delFileTv, frameAd);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
