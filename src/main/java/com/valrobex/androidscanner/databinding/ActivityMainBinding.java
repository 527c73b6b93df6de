/*
 * Abstract binding for the main screen that keeps the radio group and view pager as public final
 * fields. The three tab RadioButton arguments are accepted by the constructor, but only the group
 * and pager are kept.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final ViewPager viewPager;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup radioGroup, ViewPager viewPager, RadioButton tabVerifyCode, RadioButton tabContacts
        , RadioButton tabMine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }
}
