/*
 * Maps the SMS code layout's views into the base class fields and runs an empty bind cycle. The
 * constructor has mapBindings place each view in an array slot by id, passes slots 1 to 3 up, then
 * marks everything dirty. The dirty flag is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it without touching any view.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.sms.module.SmsVM;

/**
 * Binding for the SMS code layout. It only maps views; the view model is type-checked and nothing is
 * bound to it.
 */
public class ActivitySmsBindingImpl extends ActivitySmsBinding {

    /**
     * Each id's value is the slot it gets in the array that mapBindings returns, and slot 0 is the
     * root. So phone_text lands in bindings[1] and becomes phoneText.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_text, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.sendCodeText, 3);
    }

    public ActivitySmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivitySmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so the library can find it from the
        // view; invalidateAll then marks the binding dirty and asks for a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 8 returns false, telling the caller this binding has no such variable.
        if (8 == variableId) {
            // the view model is only type-checked; no view is bound to it
            SmsVM viewModel = (SmsVM) variable;
        }
        else {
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
