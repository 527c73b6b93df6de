/*
 * Fills the scan result binding from the inflated tree. mapBindings puts each view whose id is in
 * sViewsWithIds into the array slot of its index, with the root in slot 0. The private constructor
 * casts slots 1 to 25 to the base class's parameter types in order. setVariable accepts only
 * variable id 8 and stores nothing, and onFieldChange reports no change. A rebind only clears
 * mDirtyFlags.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.view.RoundRectImageView;
import com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM;

/**
 * Binding for the scan result layout. It only maps views; the view model is type-checked and nothing
 * is bound to it. copyText carries the id the screen's copy case names (cope_text) and languageText
 * the translate case's (translate_text).
 */
public class ActivityScanResultBindingImpl extends ActivityScanResultBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index is the position of the matching cast in the private constructor, so
        // reordering or inserting an id shifts every later view.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.confidence_text, 2);
        sViewsWithIds.put(R.id.content_text, 3);
        sViewsWithIds.put(R.id.cope_text, 4);
        sViewsWithIds.put(R.id.date_text, 5);
        sViewsWithIds.put(R.id.translate_text, 6);
        sViewsWithIds.put(R.id.page_count_text, 7);
        sViewsWithIds.put(R.id.save_text, 8);
        sViewsWithIds.put(R.id.share_text, 9);
        sViewsWithIds.put(R.id.type_text, 10);
        sViewsWithIds.put(R.id.options_layout, 11);
        // Slot 12 is cast to RadioGroup, and slots 14 and 15 are cast to RadioButton, so these ids
        // must be those widget types in the layout.
        sViewsWithIds.put(R.id.source_group, 12);
        // Slot 13 is cast to the app's RoundRectImageView rather than a plain ImageView.
        sViewsWithIds.put(R.id.round_image, 13);
        sViewsWithIds.put(R.id.first_radio, 14);
        sViewsWithIds.put(R.id.second_radio, 15);
        sViewsWithIds.put(R.id.content_layout, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.bottom_layout, 18);
        sViewsWithIds.put(R.id.button_layout, 19);
        sViewsWithIds.put(R.id.footer_layout, 20);
        sViewsWithIds.put(R.id.info_layout, 21);
        sViewsWithIds.put(R.id.option_text, 22);
        sViewsWithIds.put(R.id.preview_layout, 23);
        sViewsWithIds.put(R.id.result_layout, 24);
        // The highest index, 25, is the last view cast, so the array needs 26 slots.
        sViewsWithIds.put(R.id.scan_layout, 25);
    }

    public ActivityScanResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 26 is the root plus the 25 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    private ActivityScanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered. Each cast must
        // match the layout's widget type for that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (RadioGroup) bindings[12]
            , (RoundRectImageView) bindings[13]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[25]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the root tag is set, so the first pending rebind belongs to a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Because the value is nonzero, hasPendingBindings returns true
                // until executeBindings runs.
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
        // Any id other than 8 returns false. A value that is not an OcrDataVM makes the cast
        // throw, even though nothing keeps it.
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
        // Always false, because no observable field was ever registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the entire rebind, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
