/*
 * Builds the binding for a layout with a banner, a confirm button and a page indicator.
 * mapBindings fills a four-slot array with the root at slot 0, and the private constructor casts
 * slots 1 to 3 to Banner, TextView and CircleIndicator for the base class. After the root is
 * tagged, the binding marks itself dirty and requests a rebind, and executeBindings only clears
 * that flag. setVariable returns true for any id and stores nothing.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class ActivityGuideBindingImpl extends ActivityGuideBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.guide_indicator, 3);
    }

    public ActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids above. If the layout lacks one of them, its slot stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class at banner_view, btn_confirm or guide_indicator makes the
        // matching cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (Banner) bindings[1]
            , (TextView) bindings[2]
            , (CircleIndicator) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending flag here is 0x1L; hasPendingBindings only checks for a non-zero
                // value.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
