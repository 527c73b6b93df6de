/*
 * Builds the bank-scan binding. The public constructor gathers thirteen slots of views in one
 * layout pass, and the private constructor casts them, hands them to the parent and queues a first
 * bind. setVariable recognises one id and checks the value's type without keeping it, so no view
 * is ever updated from data; the dirty flag only records a pending bind.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

public class ActivityBankScanBindingImpl extends ActivityBankScanBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 12; each slot number is the array index the private constructor
        // reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.top_title_text, 2);
        sViewsWithIds.put(R.id.top_bar_layout, 3);
        sViewsWithIds.put(R.id.scan_image, 4);
        sViewsWithIds.put(R.id.card_layout, 5);
        sViewsWithIds.put(R.id.card_number_text, 6);
        sViewsWithIds.put(R.id.icon_image, 7);
        sViewsWithIds.put(R.id.bank_name_text, 8);
        sViewsWithIds.put(R.id.submit_text, 9);
        sViewsWithIds.put(R.id.translate_button, 10);
        sViewsWithIds.put(R.id.menu_button, 11);
        sViewsWithIds.put(R.id.copy_button, 12);
    }

    public ActivityBankScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is slot 0, the root, plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityBankScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes iconImage, bindings[5] cardLayout, bindings[8] bankNameText and
        // bindings[9] (submit_text) submitText; bindings[2] (top_title_text) has no field.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[5],
            (ImageView) bindings[4], (TextView) bindings[8], (TextView) bindings[6],
            (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10],
            (TextView) bindings[7], (LinearLayout) bindings[3], (TextView) bindings[2],
            (TextView) bindings[9]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found later from its root view's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor after field initialisers, so this replaces the
                // all-ones start value; the scheduled rebind then reaches executeBindings, which
                // clears it.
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
        // A value of the wrong type throws ClassCastException here, while null passes the cast.
        if (8 == variableId) {
            // only the type is checked, the value is not kept
            OcrDataVM vm = (OcrDataVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never ask for a rebind.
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
