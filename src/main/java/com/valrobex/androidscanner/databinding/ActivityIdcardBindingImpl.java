package com.valrobex.androidscanner.databinding;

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

/**
 * Binding for the ID card layout. It accepts an OcrDataVM but binds no expressions to it.
 */
public class ActivityIdcardBindingImpl extends ActivityIdcardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 22 ids fill slots 1 to 22. Some ids also appear in the driver OCR table; each class has
        // its own table, so slots only need to be unique within one class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296383, 1);
        sViewsWithIds.put(2131297376, 2);
        sViewsWithIds.put(2131296703, 3);
        sViewsWithIds.put(2131296660, 4);
        sViewsWithIds.put(2131296659, 5);
        sViewsWithIds.put(2131297119, 6);
        sViewsWithIds.put(2131297145, 7);
        sViewsWithIds.put(2131296662, 8);
        sViewsWithIds.put(2131296340, 9);
        sViewsWithIds.put(2131296710, 10);
        sViewsWithIds.put(2131296622, 11);
        sViewsWithIds.put(2131296617, 12);
        sViewsWithIds.put(2131296499, 13);
        sViewsWithIds.put(2131296709, 14);
        sViewsWithIds.put(2131296381, 15);
        sViewsWithIds.put(2131296380, 16);
        sViewsWithIds.put(2131297143, 17);
        sViewsWithIds.put(2131296422, 18);
        sViewsWithIds.put(2131296616, 19);
        sViewsWithIds.put(2131296623, 20);
        sViewsWithIds.put(2131296620, 21);
        sViewsWithIds.put(2131296501, 22);
    }

    public ActivityIdcardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 = the root plus 22 mapped slots, one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityIdcardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. tvName takes slot 9 and
        // layoutFront takes slot 16, so reordering misassigns fields or throws ClassCastException.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag set. hasPendingBindings reports any non-zero value as
                // pending.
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
        // Variable id 8 must carry an OcrDataVM or the cast throws. Any other id returns false.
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
            // This only resets the dirty state, since no view depends on the view model.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
