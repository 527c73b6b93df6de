/*
 * Declares the typed views of a home screen and the HomeVM variable that a subclass binds. The
 * views include a top bar, a title, status and count text, add, scan and import areas, and an
 * included bottom content binding. The constructor only stores what it is given; finding the views
 * and wiring the commands happen in the subclass.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import com.valrobex.androidscanner.moudle.main.model.HomeVM;

public abstract class FragmentHomeLayoutBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
        public final android.widget.FrameLayout frameRoot;
    @androidx.annotation.NonNull
        public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
        public final android.widget.LinearLayout topLayout;
    @androidx.annotation.NonNull
        public final android.widget.TextView titleText;
    /**
     * Holds a separate binding object for the included layout rather than a view, so that layout's
     * child views are reached through its own fields.
     */
    @androidx.annotation.NonNull
        public final LayoutHomeBottomContentBinding bottomContent;
    @androidx.annotation.NonNull
        public final android.widget.TextView statusText;
    @androidx.annotation.NonNull
        public final android.widget.TextView countText;
    @androidx.annotation.NonNull
        public final android.widget.ImageView addImage;
    @androidx.annotation.NonNull
        public final android.widget.LinearLayout addLayout;
    @androidx.annotation.NonNull
        public final android.widget.TextView scanText;
    @androidx.annotation.NonNull
        public final android.widget.TextView importText;
    @androidx.annotation.NonNull
        public final android.widget.LinearLayout importLayout;
    @androidx.annotation.NonNull
        public final android.widget.LinearLayout scanLayout;
    /**
     * Assigned by the subclass's setVariable; executeBindings reads scanCommand and vipCommand
     * from it.
     */
    @Bindable
        public HomeVM mViewModel;

    public FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameRoot
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout topLayout
        , android.widget.TextView titleText
        , LayoutHomeBottomContentBinding bottomContent
        , android.widget.TextView statusText
        , android.widget.TextView countText
        , android.widget.ImageView addImage
        , android.widget.LinearLayout addLayout
        , android.widget.TextView scanText
        , android.widget.TextView importText
        , android.widget.LinearLayout importLayout
        , android.widget.LinearLayout scanLayout
        ) {
        // The local field count goes to the base class; the home subclass passes 0 because it
        // registers no observables.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so these views stay fixed for the life of the binding.
        this.frameRoot = frameRoot;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.titleText = titleText;
        this.bottomContent = bottomContent;
        this.statusText = statusText;
        this.countText = countText;
        this.addImage = addImage;
        this.addLayout = addLayout;
        this.scanText = scanText;
        this.importText = importText;
        this.importLayout = importLayout;
        this.scanLayout = scanLayout;
    }
}
