/*
 * Binds the document screen to a FileVM. The observable title sets emptyTextView's text, and
 * isEditMode decides whether titleView and subtitleView are shown. The observable items list, with
 * its itemBinding, feeds the RecyclerView adapter. Three commands become click handlers: titleView
 * runs deleteCommand, subtitleView runs backCommand and emptyTextView runs editCommand.
 * setVariable, invalidateAll and the onChangeViewModel* handlers set bits in mDirtyFlags, and
 * executeBindings takes and clears the mask, rereading and writing only what those bits cover.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.main.model.FileVM;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.DividerLine;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMyDocumentBindingImpl extends ActivityMyDocumentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only container is found by id, in slot 5. Slots 1 to 4 are tagged views and slot 0 is
        // the root, for 6 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
    }

    public ActivityMyDocumentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityMyDocumentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: title under id 0, items under id 1 and isEditMode under id 2. The
        // casts follow the superclass parameter order, so titleView is slot 1, subtitleView 4,
        // emptyTextView 2, container 5 and fileList 3.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[5]
            , (RecyclerView) bindings[3]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.emptyTextView.setTag(null);
        this.fileList.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask used below (0x1f, 0x18, 0x19, 0x1a, 0x1c). A
                // full pass therefore reads everything and also sets up the list's layout manager
                // and divider.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Bit 0x8 is contained in 0x18, 0x19, 0x1a and 0x1c. A new model rereads every source and
        // rewires the click commands, but does not touch the layout manager or the divider.
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            this.viewModel = (FileVM) variable;
            synchronized(this) {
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
        // Routes a change from a registered observable by the local id given to
        // updateRegistration; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelFiles((ObservableList<Object>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEditMode((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Bit 0x1 only reaches mask 0x19, so a title change rewrites emptyTextView's text and
        // nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFiles(ObservableList<Object> viewModelFiles, int fieldId) {
        // Bit 0x2 only reaches mask 0x1a, so a change to the items list re-runs setAdapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEditMode(ObservableField<Boolean> viewModelIsEditMode, int fieldId) {
        // Bit 0x4 only reaches mask 0x1c, so an edit-mode change only updates the two header
        // visibilities.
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
        // Snapshot and reset under the lock, so changes that arrive during the pass leave bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsEditModeInt4Visibl = 0;
        ItemBinding viewModelItemBinding = null;
        ObservableList viewModelFiles = null;
        BindingCommand viewModelSubtitleClickCommand = null;
        int viewModelIsEditModeInt8Visibl = 0;
        FileVM viewModel = this.viewModel;
        BindingCommand viewModelEmptyTextClickCommand = null;
        String viewModelTitleGet = null;
        BindingCommand viewModelTitleClickCommand = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The three commands are plain fields, not observables. A new command on the same
            // model is only picked up after setVariable or invalidateAll. With a null model all
            // three stay null.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.subtitleClickCommand
                viewModelSubtitleClickCommand = viewModel.backCommand;
                // read viewModel.emptyTextClickCommand
                viewModelEmptyTextClickCommand = viewModel.editCommand;
                // read viewModel.titleClickCommand
                viewModelTitleClickCommand = viewModel.deleteCommand;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Registering title under id 0 routes its changes to onChangeViewModelTitle. With
                // no model, a null field is registered.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // itemBinding and items are read together. Only items is observed, so replacing
            // itemBinding on the same model has no effect until the model is set again or
            // invalidateAll runs.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.files
                    viewModelFiles = viewModel.items;
                }
                updateRegistration(1, viewModelFiles);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Boolean> viewModelIsEditMode = null;
                if (viewModel != null) {
                    // read viewModel.isEditMode
                    viewModelIsEditMode = viewModel.isEditMode;
                }
                updateRegistration(2, viewModelIsEditMode);

                // read viewModel.isEditMode.get()
                boolean viewModelIsEditModeGet = ViewDataBinding.safeUnbox(viewModelIsEditMode != null ? viewModelIsEditMode.get() : null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelIsEditModeGet) {
                            dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L | 0x80L;
                    }
                }

                // read viewModel.isEditMode.get() ? View.VISIBLE : View.INVISIBLE
                viewModelIsEditModeInt4Visibl = viewModelIsEditModeGet ? View.VISIBLE : View.INVISIBLE;
                // read viewModel.isEditMode.get() ? View.VISIBLE : View.GONE
                viewModelIsEditModeInt8Visibl = viewModelIsEditModeGet ? View.VISIBLE : View.GONE;
            }
        }
        // Both headers are written together from the same isEditMode snapshot.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.titleView.setVisibility(viewModelIsEditModeInt4Visibl);
            this.subtitleView.setVisibility(viewModelIsEditModeInt8Visibl);
        }
        // Click handlers are rewired on a model swap or a full pass, passing whatever the model
        // holds, null included.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onClickCommand(this.titleView, viewModelTitleClickCommand, false);
            ViewAdapter.onClickCommand(this.subtitleView, viewModelSubtitleClickCommand, false);
            ViewAdapter.onClickCommand(this.emptyTextView, viewModelEmptyTextClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null title (no model or no field) is passed straight to setText.
            TextViewBindingAdapter.setText(this.emptyTextView, viewModelTitleGet);
        }
        // Runs on every full pass. Each invalidateAll sets a new LinearLayoutManager and appends
        // one more DividerLine, because addItemDecoration adds to the list's existing decorations.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerView fileList = this.fileList;
            fileList.setLayoutManager(new LinearLayoutManager(fileList.getContext()));
            RecyclerView decoratedList = this.fileList;
            decoratedList.addItemDecoration(new DividerLine(decoratedList.getContext(), 1));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Rebuilt when the items list changes, the model changes or a full pass runs. With a
            // null model both the item binding and the list are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.fileList, viewModelItemBinding, viewModelFiles, null, null, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.files
        flag 2 (0x4L): viewModel.isEditMode
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isEditMode.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.isEditMode.get() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.isEditMode.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isEditMode.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
