/*
 * Declares the abstract base for the agreement dialog binding, which exposes three TextViews. The
 * constructor receives eight views but keeps only three: cancelAgreement is stored as titleText,
 * contentText as contentText and submit as confirmText. The image, the agreement title, the scroll
 * view and the two plain views are not stored.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAgreementBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView titleText;

    public DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelAgreement, ImageView image2, TextView agreementTitle, TextView contentText, NestedScrollView scrollView, View view, View view2, TextView submit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = cancelAgreement;
        this.contentText = contentText;
        this.confirmText = submit;
    }
}
