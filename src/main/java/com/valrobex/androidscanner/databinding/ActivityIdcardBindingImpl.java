/*
 * Builds the card screen binding. A static table gives 22 view ids the slots 1 to 22, and
 * mapBindings fills a 23-slot array from the inflated layout, with the root at slot 0. The private
 * constructor casts each slot and passes it to the base constructor by position. After the root is
 * tagged, invalidateAll marks the binding dirty and requests a rebind, whose executeBindings only
 * clears the flag. setVariable accepts only id 8, cast to OcrDataVM.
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

public class ActivityIdcardBindingImpl extends ActivityIdcardBinding  {

    /**
     * The private constructor indexes bindings by these slot numbers, so changing an entry here
     * means changing the cast that reads that slot.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.top_title_text, 2);
        sViewsWithIds.put(R.id.tv_back_label1, 3);
        sViewsWithIds.put(R.id.front_image, 4);
        sViewsWithIds.put(R.id.layout_back, 5);
        sViewsWithIds.put(R.id.tv_back_field3, 6);
        sViewsWithIds.put(R.id.front_scan_text, 7);
        sViewsWithIds.put(R.id.tv_back_field1, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_back_field2, 10);
        sViewsWithIds.put(R.id.translate_front_button, 11);
        sViewsWithIds.put(R.id.menu_front_button, 12);
        sViewsWithIds.put(R.id.copy_front_button, 13);
        sViewsWithIds.put(R.id.tv_back_label2, 14);
        sViewsWithIds.put(R.id.back_side_image, 15);
        sViewsWithIds.put(R.id.layout_front, 16);
        sViewsWithIds.put(R.id.back_side_scan_text, 17);
        sViewsWithIds.put(R.id.tv_gender, 18);
        sViewsWithIds.put(R.id.tv_address, 19);
        sViewsWithIds.put(R.id.translate_button, 20);
        sViewsWithIds.put(R.id.menu_button, 21);
        sViewsWithIds.put(R.id.copy_button, 22);
    }

    public ActivityIdcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: the root plus the 22 ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityIdcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives views by position, so field names and id names need not agree.
        // tvName gets slot 9 (tv_name) and layoutFront gets slot 16 (layout_front). ivPhoto gets
        // slot 15 (back_side_image), ivEmblem gets slot 1 (back_button) and tvNation gets slot 13
        // (copy_front_button).
        super(bindingComponent, root, 0
            , (TextView) bindings[9]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[15]
            , (ImageView) bindings[1]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[22]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Records this binding on the root after its inflation tag was cleared, so the binding can
        // be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class sets 0x2L; any non-zero value counts as a pending pass until
                // executeBindings zeroes it.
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
        // Only id 8 is accepted. A non-OcrDataVM value throws ClassCastException, while null
        // passes the cast.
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
            // No view reads a variable, so the pass does nothing but reset the flags.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
