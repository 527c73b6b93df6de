/*
 * Builds the home screen binding from an inflated layout. mapBindings fills 17 slots, the mapped
 * views pass to the parent, bindBottomContent wraps the included bottom layout, and two untyped
 * linear layouts are kept as mboundView2 and mboundView3. The only binding is two click commands
 * from HomeVM. They are rebound when the view model is set (bit 0x1) or on the first pass (bit
 * 0x2). No observables are registered, so onFieldChange never triggers a rebind.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.valrobex.androidscanner.moudle.main.model.HomeVM;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class FragmentHomeLayoutBindingImpl extends FragmentHomeLayoutBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        // Slots 4 to 16 come from ids. Slots 0 to 3 hold views found by binding tag (the root,
        // another linear layout and the two command targets), so the array needs 17 entries.
        views.put(R.id.bottom_content, 4);
        views.put(R.id.home_title_text, 5);
        views.put(R.id.add_image, 6);
        views.put(R.id.scan_text, 7);
        views.put(R.id.import_text, 8);
        views.put(R.id.status_text, 9);
        views.put(R.id.count_text, 10);
        views.put(R.id.add_layout, 11);
        views.put(R.id.scan_layout, 12);
        views.put(R.id.import_layout, 13);
        views.put(R.id.top_layout, 14);
        views.put(R.id.home_icon_image, 15);
        views.put(R.id.container, 16);
        sViewsWithIds = views;
    }

    /**
     * All bits stay set until invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Found by tag rather than by id, so these fields exist only on this class and not on the
     * parent.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView2;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView3;

    public FragmentHomeLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private FragmentHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The parent's argument order differs from slot order; for example, the frame root comes
        // from slot 16 and the title from slot 5, as the id map assigns.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , bindBottomContent(bindings[4])
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Slots 2 and 3 are the click targets wired in executeBindings.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included bottom content layout; fails when one of its required views is missing
    @androidx.annotation.Nullable
    private static LayoutHomeBottomContentBinding bindBottomContent(Object bottomView) {
        // With no view in slot 4, the bottom content field stays null rather than failing.
        if (bottomView == null) {
            return null;
        }
        // The later cast to ConstraintLayout requires the included root to be one.
        View rootView = (View) bottomView;
        int id;
        // Each step stores its id before searching, so a break out of the labeled block leaves id
        // naming the first missing view for the error message.
        missingId: {
            id = R.id.bottom_action_text;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            id = R.id.bottom_icon_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.page_count_text;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.bottom_price_text;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.bottom_title_text;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }
            id = R.id.bottom_size_text;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }
            id = R.id.bottom_status_text;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }
            id = R.id.bottom_subtitle_text;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }
            id = R.id.summary_text;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }
            // All eleven child views were found, and they go to the constructor in lookup order.
            return new LayoutHomeBottomContentBinding((ConstraintLayout) rootView, textView1, textView2, textView3,
                    imageView, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
        }
        // Reached only through a break; getResourceName turns the missing id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first full pass; together with the view model bit 0x1 it forms the
                // mask 0x3 tested in executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the binding id of the view model variable
        if (8 == variableId) {
            this.mViewModel = (HomeVM) variable;
            synchronized(this) {
                // Sets 0x1 so the next pass reads both commands again from the new view model,
                // which may be null.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            // Any other variable id is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered through updateRegistration.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setVariable during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeVM viewModel = mViewModel;
        BindingCommand viewModelScanClick = null;
        BindingCommand viewModelImportClick = null;

        // With a null view model, both commands stay null and are still passed to the click
        // adapter below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelScanClick = viewModel.scanCommand;
                    viewModelImportClick = viewModel.vipCommand;
                }
        }
        // Uses the same 0x3 mask, so the listeners are attached on the first pass and applied
        // again whenever the view model is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView2 receives the VIP action and mboundView3 the scan action.
            ViewAdapter.onClickCommand(this.mboundView2, viewModelImportClick, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelScanClick, false);
        }
    }
}
