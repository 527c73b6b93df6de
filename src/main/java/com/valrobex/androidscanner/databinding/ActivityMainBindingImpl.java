/*
 * Connects the main layout's views with no data flowing from a view model. mapBindings locates the
 * views, setVariable accepts a MainViewModel without storing it, and executeBindings only clears
 * the dirty mask. Nothing is observed, so no field change ever triggers a pass.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.valrobex.androidscanner.moudle.MainViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every bound view is found by id: slots 1 to 5 come from this table and slot 0 is the
        // root. That is why 6 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.func_rb, 3);
        sViewsWithIds.put(R.id.home_rb, 4);
        sViewsWithIds.put(R.id.me_rb, 5);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: updateRegistration is never called, so onFieldChange is never reached
        // with a real change and returns false.
        super(bindingComponent, root, 0
            , (RadioGroup) bindings[2]
            , (ViewPager) bindings[1]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full pass. With nothing to bind, that pass just zeroes the mask,
                // after which hasPendingBindings returns false.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable; the layout binds nothing from it, the cast only checks its type
        if (8 == variableId) {
            MainViewModel viewModel = (MainViewModel) variable;
        }
        else {
            // Any other variable id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
