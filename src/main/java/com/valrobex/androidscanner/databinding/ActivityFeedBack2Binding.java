/*
 * Holds final references to eight views of a feedback form; a generated subclass finds them in the
 * inflated layout and passes them to the constructor.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedBack2Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivAddPhoto;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etContact;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivClear;
    public ActivityFeedBack2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            View line0, RelativeLayout reTitle, ImageView ivAddPhoto, EditText jaz, TextView tvWordsCount, EditText jz, TextView tvCount,
            ImageView ivBack, ImageView ivClear, View line1, EditText phone, TextView tvPasswordEmpty,
            TextView tvTitle, TextView tvCentreTitle, View line) {
        // The super call must run before any field is set; it takes the root and the
        // observed-field count, which the subclass supplies.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPhoto = ivAddPhoto;
        // Fields are filled by parameter, not by matching names: tvSubmit takes the argument named
        // tvWordsCount, etContent takes jz and etContact takes jaz. Argument order in the subclass
        // therefore decides which view each field holds.
        this.tvSubmit = tvWordsCount;
        this.etContent = jz;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.etPhone = phone;
        this.tvTitle = tvTitle;
        this.etContact = jaz;
    }
}
