/*
 * Builds the view binding for a layout with a top bar, a column of ocr_field text views and action
 * buttons. A static table gives 19 view ids the slots 1 to 19, and mapBindings fills a 20-slot
 * array from the inflated layout. The private constructor casts each slot and passes it to the
 * base class by position. It then calls invalidateAll, which marks the binding dirty and requests
 * a rebind; executeBindings only clears that mark, because no view reads a variable.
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
import androidx.databinding.ViewDataBinding;

import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

public class ActivityDriverOcrBindingImpl extends ActivityDriverOcrBinding  {

    /**
     * Each number is the index in bindings that the private constructor reads for that view;
     * numbering starts at 1 because bindings[0] holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.top_title_text, 2);
        sViewsWithIds.put(R.id.top_bar_layout, 3);
        sViewsWithIds.put(R.id.retake_image, 4);
        sViewsWithIds.put(R.id.ocr_content_layout, 5);
        sViewsWithIds.put(R.id.ocr_field_6, 6);
        sViewsWithIds.put(R.id.ocr_field_7, 7);
        sViewsWithIds.put(R.id.ocr_field_8, 8);
        sViewsWithIds.put(R.id.ocr_field_9, 9);
        sViewsWithIds.put(R.id.ocr_field_10, 10);
        sViewsWithIds.put(R.id.ocr_field_11, 11);
        sViewsWithIds.put(R.id.ocr_field_12, 12);
        sViewsWithIds.put(R.id.ocr_field_13, 13);
        sViewsWithIds.put(R.id.ocr_field_14, 14);
        sViewsWithIds.put(R.id.ocr_field_15, 15);
        sViewsWithIds.put(R.id.ocr_field_16, 16);
        sViewsWithIds.put(R.id.translate_button, 17);
        sViewsWithIds.put(R.id.menu_button, 18);
        sViewsWithIds.put(R.id.copy_button, 19);
    }

    public ActivityDriverOcrBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root plus the 19 ids above. A view that is not found in the
        // layout leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private ActivityDriverOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 19
        // (copy_button) goes second and slot 7 (ocr_field_7) goes sixteenth. A view of another
        // type at any id makes its cast throw ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[19]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be fetched from that view; the line above
        // first clears the tag the root carried after inflation.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only flag this class sets, and any non-zero value counts as pending
                // until executeBindings resets it. The lock keeps this long write whole for the
                // readers that hold the same lock.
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
        // Only id 8 is taken. A value that is not an OcrDataVM throws ClassCastException, while
        // null passes the cast.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
