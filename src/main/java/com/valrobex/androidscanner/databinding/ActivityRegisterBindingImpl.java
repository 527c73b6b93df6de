/*
 * Binds the register layout to a RegisterVM. The account text flows both ways between an EditText
 * and viewModel.account, and the agreed flag shows or hides a ProgressBar. A TextView gets a
 * background chosen by whether the account is empty, and it takes the view model's register
 * command as its click handler. The observable fields agreed and account are registered as local
 * fields 0 and 1. A change to either field, a new view model, or full invalidation each set one
 * dirty bit. executeBindings then updates only the views tied to the bits that are set, using
 * masks that combine a field bit with the view-model and invalidation bits.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valrobex.androidscanner.moudle.register.model.RegisterVM;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

@SuppressWarnings("unchecked")
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    /**
     * Slots 0 to 3 hold the root, the EditText, the bound TextView and the ProgressBar; the listed
     * ids fill slots 4 to 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_back, 4);
        sViewsWithIds.put(R.id.next_btn, 5);
        sViewsWithIds.put(R.id.register_hint, 6);
    }

    /**
     * The clickable TextView whose background and click command follow the view model.
     */
    @NonNull
    public final TextView mboundView2;
    // writes the edited text back into viewModel.account
    public InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            RegisterVM viewModel = mViewModel;
            // Nothing is written when the view model or its account field is null, so text typed
            // before a view model is set stays only in the EditText.
            if (viewModel != null) {
                ObservableField<String> viewModelAccount = viewModel.account;
                if (viewModelAccount != null) {
                    // Setting the field notifies the account registration, which sets 0x2 and
                    // rebinds the EditText from this same value.
                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: agreed in slot 0 and account in slot 1.
        super(bindingComponent, root, 2
            , (EditText) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ProgressBar) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.inputEdit.setTag(null);
        this.loadingBar.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks full invalidation, the only case in which the text watcher is
                // installed.
                mDirtyFlags = 0x8L;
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
        // Id 8 is the view model. Setting 0x4 makes the next pass re-read registerCommand, agreed
        // and account, and move both field registrations to the new object's fields.
        if (8 == variableId) {
            this.mViewModel = (RegisterVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        // Local field 0 is agreed and 1 is account, matching the updateRegistration slots used in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreed((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAccount((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreed(ObservableField<Boolean> ViewModelAgreed, int fieldId) {
        // Only field id 0, the whole-value notification an ObservableField sends when set, marks
        // 0x1; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(ObservableField<String> ViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives mid-bind sets fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterVM viewModel = mViewModel;
        String viewModelAccountGet = null;
        Drawable mboundView2Background = null;
        int viewModelAgreedVisibility = 0;
        BindingCommand viewModelRegisterCommand = null;

        // 0xf means any of the four bits is set; the inner checks then narrow this down to the
        // work each bit needs.
        if ((dirtyFlags & 0xfL) != 0) {

            // registerCommand depends only on the view model itself, so it is re-read on 0x4 or
            // 0x8 but not on field changes.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.registerCommand
                viewModelRegisterCommand = viewModel.registerCommand;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                    ObservableField<Boolean> viewModelAgreed = null;
                    if (viewModel != null) {
                        // read viewModel.agreed
                        viewModelAgreed = viewModel.agreed;
                    }
                    // Registering a new field, or null, moves slot 0 away from the previous agreed
                    // field, so an old view model's changes stop arriving.
                    updateRegistration(0, viewModelAgreed);

                    // A null field or a null value unboxes to false, so the bar stays invisible.
                    // Example: agreed true sets 0x20 and gives VISIBLE.
                    boolean viewModelAgreedGetBooleanUnbox = ViewDataBinding.safeUnbox(viewModelAgreed != null ? viewModelAgreed.get() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelAgreedGetBooleanUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read viewModel.agreed.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelAgreedVisibility = viewModelAgreedGetBooleanUnbox ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                    ObservableField<String> viewModelAccount = null;
                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    // Does the same for account in slot 1, so only the current view model's
                    // account triggers 0x2.
                    updateRegistration(1, viewModelAccount);

                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }

                    // Example: "ab" has length 2 and picks btn_next_enabled, while null or ""
                    // picks btn_next_disabled.
                    boolean viewModelAccountNotEmpty = (viewModelAccountGet != null ? viewModelAccountGet.length() : 0) > 0;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAccountNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    mboundView2Background = AppCompatResources.getDrawable(mboundView2.getContext(), viewModelAccountNotEmpty ? R.drawable.btn_next_enabled : R.drawable.btn_next_disabled);
            }
        }
        // Background and text are both pushed when account, view model or full invalidation is
        // dirty.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            TextViewBindingAdapter.setText(this.inputEdit, viewModelAccountGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.onClickCommand(this.mboundView2, viewModelRegisterCommand, false);
        }
        // The watcher is attached only on full invalidation, so replacing the view model keeps the
        // one listener, which reads mViewModel at each change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, textWatcherListener);
        }
        // Visibility follows agreed; INVISIBLE keeps the bar's space in the layout.
        if ((dirtyFlags & 0xdL) != 0) {

            this.loadingBar.setVisibility(viewModelAgreedVisibility);
        }
    }
}
