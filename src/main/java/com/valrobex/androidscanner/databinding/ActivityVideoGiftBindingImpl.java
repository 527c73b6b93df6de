/*
 * Binds a layout that has only a root LinearLayout and no bound expressions. The constructor maps
 * one slot, clears the root's tag and schedules one pass. setVariable accepts id 8 only if the
 * value casts to AasVM, and it stores nothing. executeBindings only clears mDirtyFlags, so
 * hasPendingBindings returns false after the first pass.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoGiftBindingImpl extends ActivityVideoGiftBinding  {

    public ActivityVideoGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root alone, and no id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityVideoGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observables are tracked, so onFieldChange never has a field to handle and always
        // returns false.
        super(bindingComponent, root, 0
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding sets. executeBindings clears it without
                // touching any view.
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
        if (8 == variableId) {
            // only the type is checked; the layout binds nothing from the view model
            com.valrobex.androidscanner.moudle.aas.model.AasVM viewModel = (com.valrobex.androidscanner.moudle.aas.model.AasVM) variable;
        }
        else {
            // Any id other than 8 is refused.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
