/*
 * Builds the about-screen binding. The public constructor collects the layout's views in one pass
 * using the id-to-slot table, and the private one casts them, hands them to the parent and queues
 * a first bind. No expressions are bound, so mDirtyFlags only records that a bind is pending, and
 * executeBindings just clears it.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.moudle.aas.model.AasVM;

public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that the private constructor reads;
        // slot 0 holds the root layout, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.re_title, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.top_title_text, 3);
        sViewsWithIds.put(R.id.copyright_text, 4);
        sViewsWithIds.put(R.id.feature_layout, 5);
        sViewsWithIds.put(R.id.contact_layout, 6);
        sViewsWithIds.put(R.id.link_layout, 7);
        sViewsWithIds.put(R.id.version_text, 8);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[1],
            (TextView) bindings[8], (LinearLayout) bindings[7], (LinearLayout) bindings[6],
            (TextView) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs after the field initialisers, so the all-ones start value of mDirtyFlags is
        // replaced with 0b10 before any bind happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0b10L;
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
        // Any other id returns false, which tells the caller this binding does not take that
        // variable.
        if (8 == variableId) {
            // only the type is checked, the value is not kept
            AasVM vm = (AasVM) variable;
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
