/*
 * Data binding class for a title bar layout with a left text, a back image, a title and a
 * right-hand group of texts and images. mapBindings fills one array slot per view, using the
 * static id table, and the constructor passes the views to the base class before marking
 * everything dirty and requesting a rebind. The layout binds no expressions, so a rebind only
 * resets the dirty flags. The hasPendingBindings method reads those flags.
 */
package me.goldze.mvvmhabit.databinding;

import com.valrobex.androidscanner.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class BaseTitleUiBindingImpl extends BaseTitleUiBinding  {

    /**
     * The view with id base_title_left_text sits in slot 1 here, which shifts every later id one
     * slot higher than in the main title binding.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_title_left_text, 1);
        sViewsWithIds.put(R.id.base_title_back, 2);
        sViewsWithIds.put(R.id.top_title_text, 3);
        sViewsWithIds.put(R.id.top_bar_layout, 4);
        sViewsWithIds.put(R.id.base_title_right_text1, 5);
        sViewsWithIds.put(R.id.base_title_right_text2, 6);
        sViewsWithIds.put(R.id.base_title_right_layout, 7);
        sViewsWithIds.put(R.id.base_title_right_image1, 8);
        sViewsWithIds.put(R.id.base_title_right_image2, 9);
    }

    public BaseTitleUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 slots are the root at slot 0 plus the nine views in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private BaseTitleUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is set by the base constructor, so slots appear out of order, for
        // example 7, 2, 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 0x2L is nonzero, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // The call returns true only for variable id 8 and false for any other id.
        if (8 == variableId) {
            BaseViewModel viewModel = (BaseViewModel) variable;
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
        // With no expressions to evaluate, a rebind just clears the flags to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
