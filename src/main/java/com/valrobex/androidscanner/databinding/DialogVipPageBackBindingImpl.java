/*
 * Finds a dialog's close icon, image and confirm view, all of them image views, and passes them to
 * the parent binding. It holds no variables or observed fields, so its only state is the pending
 * flag that invalidateAll sets and executeBindings clears.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;

public class DialogVipPageBackBindingImpl extends DialogVipPageBackBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots follow this map: 0 is the root, 1 the close icon, 2 the image and 3 the confirm
        // view, so the array holds 4.
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.vip_back_close, 1);
        views.put(R.id.vip_back_image, 2);
        views.put(R.id.btn_confirm, 3);
        sViewsWithIds = views;
    }

    public long mDirtyFlags = -1L;

    public DialogVipPageBackBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogVipPageBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent takes close, then confirm, then image, so slot 3 is passed before slot 2.
        // Swapping them would put the confirm view in the image field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            // Nothing is bound, so a rebind only resets the flag that hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
