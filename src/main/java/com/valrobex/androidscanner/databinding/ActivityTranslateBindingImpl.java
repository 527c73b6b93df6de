/*
 * Binds the translate screen's layout to an OcrDataVM and shows the view model's resultText string
 * in titleText. The constructor fills an array of views by slot index, passes them to the base
 * class, and then schedules a first pass. State moves through mDirtyFlags. setVariable, the
 * resultText callback and invalidateAll each set a bit and request a rebind, and executeBindings
 * takes and clears the bits under the object lock before it re-reads the view model. Bit 0x1 means
 * resultText changed, 0x2 means a new view model was set, and 0x4 means a full refresh.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTranslateBindingImpl extends ActivityTranslateBinding  {

    /**
     * Maps layout view ids to slots 2 to 12 of the bindings array. Slots 0 and 1 have no entry, so
     * those two views are not located through this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.back_image, 2);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.intro_bar, 3);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.intro_text, 4);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.file_info_bar, 5);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.file_name_text, 6);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.scroll_view, 7);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.content_text, 8);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.create_text, 9);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.copy_content_text, 10);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.copy_all_text, 11);
        sViewsWithIds.put(com.valrobex.androidscanner.R.id.wait_bar, 12);
    }

    public ActivityTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the slot count: the root in slot 0 plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to track one observable, resultText, under local field id 0.
        // Each cast must match the view type in its slot, or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the bound title view and the root layout once their slots are filled.
        this.titleText.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the title even before a view
        // model arrives; in that case the title gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough, because executeBindings tests
                // the 0x7 mask and any bit in it triggers the full reread.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted. Any other id returns false so the caller knows the value
        // was not taken.
        if (8 == variableId) {
            // A value that is not an OcrDataVM throws ClassCastException. A null value is accepted
            // and leaves the title with null text on the next pass.
            this.mViewModel = (com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            // Reports this binding's own id-8 property as changed before the rebind is scheduled.
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the resultText observable registered in executeBindings. Any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResultText(androidx.databinding.ObservableField<java.lang.String> ViewModelResultText, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change affects this binding, so a rebind follows.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being set marks a fresh bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valrobex.androidscanner.moudle.ocr.model.OcrDataVM viewModel = mViewModel;
        java.lang.String viewModelResultTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelResultText = null;

        // 0x7 covers all three bits, so a new view model, a resultText change or a full refresh
        // each re-read the text. For example, setVariable leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resultText
                    viewModelResultText = viewModel.resultText;
                }
                // Registers resultText as local field 0, or drops the earlier registration when it
                // is null, so later set() calls on it reach onFieldChange.
                updateRegistration(0, viewModelResultText);

                if (viewModelResultText != null) {
                    // read viewModel.resultText.get()
                    viewModelResultTextGet = viewModelResultText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, or a null resultText, the title is set to null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelResultTextGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
