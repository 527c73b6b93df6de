/*
 * Binds a FileVM to a file list screen. The view model supplies three click commands, an
 * observable title, an observable item list with its item binding, and an observable edit-mode
 * flag that sets label visibility. setVariable and the onChange handlers OR bits into mDirtyFlags,
 * and executeBindings snapshots and clears those bits, then re-applies only the parts whose bits
 * are set. Bits 0x1, 0x2 and 0x4 stand for the three observables, 0x8 for a new view model and
 * 0x10 for the first full pass.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentFileLayoutBindingImpl extends FragmentFileLayoutBinding {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray views = new android.util.SparseIntArray();
        // Only the container is found by id, in slot 5. Slots 0 to 4 are filled from the views'
        // binding tags, which the constructor clears, so the array holds 6.
        views.put(R.id.container, 5);
        sViewsWithIds = views;
    }

    /**
     * All bits start set, so the binding is pending until invalidateAll narrows them to 0x10.
     */
    public long mDirtyFlags = -1L;

    public FragmentFileLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentFileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // There are 3 local fields, one for each observable registered in executeBindings: the
        // title, the items and the edit-mode flag.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.leftLabel.setTag(null);
        this.rightLabel.setTag(null);
        this.titleText.setTag(null);
        this.fileList.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone runs every section of executeBindings, because each mask tested there
                // contains it. It is also the only bit that installs the layout manager and
                // divider.
                mDirtyFlags = 0x10L;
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
            this.mViewModel = (FileVM) variable;
            synchronized(this) {
                // 0x8 appears in every section mask except the one-time 0x10 setup. A new view
                // model therefore rebinds the commands, title, list and visibility, but not the
                // layout manager.
                mDirtyFlags |= 0x8L;
            }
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
        // localFieldId is the index given to updateRegistration: 0 is the title, 1 the items and 2
        // the edit-mode flag. Returning true makes the base class schedule a rebind for the bit
        // just set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableList) object, fieldId);
            case 2 :
                return onChangeViewModelActionsVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // fieldId 0 signals a change to the whole observable, and only that case sets the title
        // bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList viewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change to the items list sets 0x2, which re-runs the adapter binding.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionsVisible(androidx.databinding.ObservableField<java.lang.Boolean> viewModelActionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelActionsVisibleGet = null;
        java.lang.String viewModelTitleGet = null;
        BindingCommand viewModelLeftClick = null;
        BindingCommand viewModelTitleClick = null;
        BindingCommand viewModelRightClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelActionsVisible = null;
        int viewModelActionsVisibleViewVISIBLEViewGONE = 0;
        ItemBinding viewModelItemBinding = null;
        int viewModelActionsVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableList viewModelItems = null;
        FileVM viewModel = mViewModel;

        // 0x1f covers bits 0x1 through 0x10, so the read phase runs whenever any input is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Commands are plain fields, read again only for a new view model or the first pass.
            // backCommand goes to the right label, editCommand to the title and deleteCommand to
            // the left label.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        viewModelRightClick = viewModel.backCommand;
                        viewModelTitleClick = viewModel.editCommand;
                        viewModelLeftClick = viewModel.deleteCommand;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle = viewModel.title;
                    }
                    // Moves the title listener to the current observable, or drops it when the
                    // view model is null, so later title changes reach onChangeViewModelTitle.
                    updateRegistration(0, viewModelTitle);

                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        viewModelItemBinding = viewModel.itemBinding;
                        viewModelItems = viewModel.items;
                    }
                    updateRegistration(1, viewModelItems);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        viewModelActionsVisible = viewModel.isEditMode;
                    }
                    updateRegistration(2, viewModelActionsVisible);

                    if (viewModelActionsVisible != null) {
                        viewModelActionsVisibleGet = viewModelActionsVisible.get();
                    }
                    // safeUnbox turns a null flag into false, so a missing view model or an unset
                    // flag hides both labels.
                    boolean safeUnboxViewModelActionsVisibleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelActionsVisibleGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(safeUnboxViewModelActionsVisibleGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Example: isEditMode true makes both labels VISIBLE. False makes the left
                    // label INVISIBLE, so it keeps its space, and the right label GONE, so it
                    // gives its space up.
                    viewModelActionsVisibleViewVISIBLEViewINVISIBLE = ((safeUnboxViewModelActionsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    viewModelActionsVisibleViewVISIBLEViewGONE = ((safeUnboxViewModelActionsVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onClickCommand(this.leftLabel, viewModelLeftClick, false);
            ViewAdapter.onClickCommand(this.rightLabel, viewModelRightClick, false);
            ViewAdapter.onClickCommand(this.titleText, viewModelTitleClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.leftLabel.setVisibility(viewModelActionsVisibleViewVISIBLEViewINVISIBLE);
            this.rightLabel.setVisibility(viewModelActionsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on the first pass, because each addItemDecoration call adds another
            // divider and a repeat would stack them.
            this.fileList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.fileList.getContext()));
            this.fileList.addItemDecoration(new me.goldze.mvvmhabit.binding.viewadapter.recyclerview.DividerLine(this.fileList.getContext(), 1));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs on the first pass, on a new view model or on an items change, and hands the
            // adapter the item binding and list read above.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.fileList, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
}
