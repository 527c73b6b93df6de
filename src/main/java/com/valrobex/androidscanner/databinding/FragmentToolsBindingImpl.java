/*
 * Data binding for the tools fragment layout. The constructor maps the root and ten id-tagged
 * views into an eleven-slot array and hands the typed views to FragmentToolsBinding. It then
 * invalidates, which sets the dirty flag and requests a rebind. setVariable stores the ToolsVM for
 * variable id 8, but executeBindings only clears the dirty flags, so no view value is set from vm
 * in this class. hasPendingBindings reports true between invalidateAll and the next
 * executeBindings.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.main.model.ToolsVM;

import me.zhanghai.android.materialprogressbar.R;

public class FragmentToolsBindingImpl extends FragmentToolsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root NestedScrollView and slots 1 to 10 are the views listed here. The ids come from the
        // R class imported above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tools_entry1, 1);
        sViewsWithIds.put(R.id.tools_entry2, 2);
        sViewsWithIds.put(R.id.circular, 3);
        sViewsWithIds.put(R.id.tools_entry4, 4);
        sViewsWithIds.put(R.id.tools_entry5, 5);
        sViewsWithIds.put(R.id.tools_entry6, 6);
        sViewsWithIds.put(R.id.tools_image, 7);
        sViewsWithIds.put(R.id.tools_divider1, 8);
        sViewsWithIds.put(R.id.tools_divider2, 9);
        sViewsWithIds.put(R.id.recycler_list, 10);
    }
    /**
     * Starts as -1, meaning every bit is set, so hasPendingBindings is true even before the
     * constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at index 0 plus the ten mapped views at indexes 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The views go in the
        // superclass's parameter order, not slot order: for example, slot 6 is passed first and
        // slot 10 is the RecyclerView.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[8]
            , (View) bindings[9]
            , (RecyclerView) bindings[10]
            , (TextView) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        ((NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding as the root's tag so that it can later be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses. It marks the whole layout for rebinding
                // until executeBindings clears it.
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
        // Variable id 8 is the only one accepted. Any other id returns false so the caller knows
        // the variable does not belong to this layout. Assigning vm sets no dirty bit and requests
        // no rebind.
        if (8 == variableId) {
            vm = (ToolsVM) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (count 0), so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags without touching any view. After the first pass, hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }
}
