/*
 * Concrete binding for the OCR layout. mapBindings collects 21 views into an array by the id
 * table, and the private constructor casts slots 1 to 20 into the base-class fields. The dirty
 * flag follows the same cycle as the other bindings: set by invalidateAll, cleared by
 * executeBindings. The one variable, id 8, is an OcrDataVM; setVariable only casts it, so a value
 * of another type throws ClassCastException, and no view ever reads it. A rebind therefore changes
 * no view.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

/**
 * Binding for the business-licence OCR layout. It only maps views; the view model is type-checked
 * and nothing is bound to it.
 */
public class ActivityCompanyTicketOcrBindingImpl extends ActivityCompanyTicketOcrBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow the ids alphabetically from 1; slot 0 is the root LinearLayout, which has
        // no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.business_scope_text, 3);
        sViewsWithIds.put(R.id.button_layout, 4);
        sViewsWithIds.put(R.id.camera_button, 5);
        sViewsWithIds.put(R.id.capital_text, 6);
        sViewsWithIds.put(R.id.cert_number_text, 7);
        sViewsWithIds.put(R.id.company_name_text, 8);
        sViewsWithIds.put(R.id.copy_button, 9);
        sViewsWithIds.put(R.id.credit_code_text, 10);
        sViewsWithIds.put(R.id.form_text, 11);
        sViewsWithIds.put(R.id.found_date_text, 12);
        sViewsWithIds.put(R.id.legal_person_text, 13);
        sViewsWithIds.put(R.id.menu_button, 14);
        sViewsWithIds.put(R.id.result_layout, 15);
        sViewsWithIds.put(R.id.scan_button, 16);
        sViewsWithIds.put(R.id.scan_layout, 17);
        sViewsWithIds.put(R.id.translate_button, 18);
        sViewsWithIds.put(R.id.type_text, 19);
        sViewsWithIds.put(R.id.validity_text, 20);
    }

    public ActivityCompanyTicketOcrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityCompanyTicketOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; if the layout uses another type for
        // one of these ids, inflation fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties the binding to its root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only whether the flag is non-zero matters, since executeBindings clears all of
                // it and binds nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable accepted; any other id returns false and nothing is stored.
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
        // There are no watched fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
