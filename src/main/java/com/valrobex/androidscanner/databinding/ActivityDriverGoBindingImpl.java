/*
 * Fills the driving-licence binding from the inflated tree. mapBindings places each view listed in
 * sViewsWithIds into the array slot of its index, with the root in slot 0. The private constructor
 * then casts slots 1 to 19 to the base class's parameter types in the same order. setVariable
 * accepts only variable id 8, which marks nothing dirty, and onFieldChange never reports a change.
 * A rebind therefore does nothing except clear mDirtyFlags.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

/**
 * Binding for the driving-licence OCR layout. It only maps views; the view model is type-checked and
 * nothing is bound to it.
 */
public class ActivityDriverGoBindingImpl extends ActivityDriverGoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.birth_date_text, 2);
        // Slot 3 becomes cameraButton, so this id and that field go together even though the names
        // differ.
        sViewsWithIds.put(R.id.ll_filetags, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.bt_copy, 5);
        sViewsWithIds.put(R.id.img_finish, 6);
        sViewsWithIds.put(R.id.first_issue_date_text, 7);
        sViewsWithIds.put(R.id.gender_text, 8);
        sViewsWithIds.put(R.id.license_number_text, 9);
        sViewsWithIds.put(R.id.bt_menu, 10);
        sViewsWithIds.put(R.id.name_text, 11);
        sViewsWithIds.put(R.id.nationality_text, 12);
        sViewsWithIds.put(R.id.result_layout, 13);
        sViewsWithIds.put(R.id.retake_image, 14);
        sViewsWithIds.put(R.id.scan_layout, 15);
        sViewsWithIds.put(R.id.ll_translate, 16);
        sViewsWithIds.put(R.id.valid_period_text, 17);
        sViewsWithIds.put(R.id.valid_until_text, 18);
        sViewsWithIds.put(R.id.vehicle_class_text, 19);
    }

    public ActivityDriverGoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 20 is the root plus the 19 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ActivityDriverGoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is registered. Each cast must match the
        // view type the layout gives that id, or construction throws a ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, while the field starts with every bit set; in both
                // cases the value is nonzero, so hasPendingBindings returns true.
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
        // Only id 8 returns true; any other id returns false, so the caller can tell the value was
        // not taken. A value that is not an OcrDataVM makes the cast throw.
        if (8 == variableId) {
            // the view model is only type-checked; no view is bound to it
            OcrDataVM viewModel = (OcrDataVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with no registered observables there is no field change to rebind
        // for.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; there is nothing to write
            // to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
