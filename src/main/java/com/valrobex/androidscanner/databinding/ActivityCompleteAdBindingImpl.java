/*
 * Fills the after-ad binding from the inflated view tree. mapBindings walks the tree under root
 * and puts each view whose id is listed in sViewsWithIds into the array slot of that index, with
 * the root itself in slot 0. The private constructor passes slots 1 to 3 to the base class. The
 * dirty-flag methods only track whether a rebind is pending, since no variable or observable is
 * bound.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.R;

/**
 * Binding for the after-ad layout. It only maps views; nothing is bound to data.
 */
public class ActivityCompleteAdBindingImpl extends ActivityCompleteAdBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index is the array slot that the private constructor casts from at the same
        // position, so the two must change together.
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.first_ad_container, 2);
        sViewsWithIds.put(R.id.second_ad_container, 3);
    }

    public ActivityCompleteAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is one slot for the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityCompleteAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Only runs after the base constructor has stored the three views, because super must come
        // first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings report true until executeBindings clears
                // the flags; the field starts with every bit set, so it is already pending before
                // this runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind, since no view takes a value from a variable.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
