/*
 * Concrete binding for the crop layout. mapBindings collects the views into an array by the id
 * table, the private constructor hands slots 1 and 2 to the base class, and a dirty flag is set by
 * invalidateAll and cleared by executeBindings. No variables or observable fields exist, so
 * setVariable stores nothing, onFieldChange reports no change, and a rebind does no view work.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.valrobex.androidscanner.R;

/**
 * Binding for the crop screen layout. It only maps views; nothing is bound to data.
 */
public class ActivityCameraToolsBindingImpl extends ActivityCameraToolsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_image_view, 1);
        sViewsWithIds.put(R.id.crop_view, 2);
    }

    public ActivityCameraToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two crop views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityCameraToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CropImageView) bindings[1]
            , (CropImageView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties the binding to its root view, so data binding can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the flag is non-zero is ever read.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the last invalidation until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
