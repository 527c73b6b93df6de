/*
 * Binds the agreement dialog layout, which has no bound expressions. The constructor maps nine
 * slots by id, passes eight views to the base class in its parameter order, and schedules one
 * pass. No observables are tracked, and executeBindings only clears mDirtyFlags.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogAgreementBindingImpl extends DialogAgreementBinding  {

    /**
     * Ids map to slots 1 to 8. Slot 0 is the ConstraintLayout root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.agreement_image, 1);
        sViewsWithIds.put(R.id.agreement_title, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.agreement_title_text, 4);
        sViewsWithIds.put(R.id.agreement_line1, 5);
        sViewsWithIds.put(R.id.agreement_line2, 6);
        sViewsWithIds.put(R.id.dialog_cancel_button, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
    }

    public DialogAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus slots 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private DialogAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order maps slots onto the base fields. Slot 4 (agreement_title_text)
        // arrives as cancelAgreement and becomes titleText. Slot 7 (dialog_cancel_button) becomes
        // contentText, and slot 8 (confirm_button) arrives as submit and becomes confirmText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
