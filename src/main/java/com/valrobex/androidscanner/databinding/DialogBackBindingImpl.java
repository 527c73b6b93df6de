/*
 * Finds the dialog's frame container, text view and two buttons in an inflated layout and passes
 * them to the parent binding's fields. The binding has no variables or observed fields, so its
 * dirty flag only marks that a first rebind is pending, and executing bindings just clears it.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;

public class DialogBackBindingImpl extends DialogBackBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 holds the root, so
        // the highest slot is 4 and the array size passed below is 5.
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.container, 1);
        views.put(R.id.sure, 2);
        views.put(R.id.dialog_cancel_button, 3);
        views.put(R.id.confirm_button, 4);
        sViewsWithIds = views;
    }

    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the value to the single 0x1 bit.
     */
    public long mDirtyFlags = -1L;

    public DialogBackBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
