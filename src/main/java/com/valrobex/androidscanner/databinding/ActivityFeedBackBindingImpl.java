/*
 * Builds the binding for the feedback screen. mapBindings fills a six-slot array from the inflated
 * layout, and the private constructor hands slots 1 to 5 to the base constructor in slot order.
 * The root at slot 0 has its tag cleared and this binding recorded on it, and then invalidateAll
 * marks the binding dirty and requests a rebind. executeBindings only clears that mark, since no
 * view reads a variable.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the inputs and pictures take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 1);
        sViewsWithIds.put(R.id.wx, 2);
        sViewsWithIds.put(R.id.qq, 3);
        sViewsWithIds.put(R.id.first_image, 4);
        sViewsWithIds.put(R.id.second_image, 5);
    }

    public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length: the root and the five views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches parameter order, so body is slot 1 and secondImage is slot 5. A
        // view of another type at one of these ids makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (EditText) bindings[1], (EditText) bindings[2],
            (EditText) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2L is ever set here; hasPendingBindings counts any non-zero value as
                // pending. Because the field is a long, the lock keeps the write whole.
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
        // Only id 8 is accepted. A value that is not an AasVM throws ClassCastException, while
        // null passes the cast.
        if (8 == variableId) {
            // the view model is only type-checked; no view is bound to it
            AasVM viewModel = (AasVM) variable;
        }
        else {
            // False tells the caller that this binding does not take a variable with that id.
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
        synchronized(this) {
            // Resetting to zero under the lock ends the pending state that invalidateAll set, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
