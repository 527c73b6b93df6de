/*
 * Binds the set-password layout. mapBindings finds the password input by its binding tag and the
 * other three views by id, and the constructor stores them. setVariable stores the view model and
 * sets dirty flag 0x2. onFieldChange sets flag 0x1 when the registered password observable fires.
 * executeBindings reads the password, writes it into the field and re-registers the observable. On
 * the first pass (flag 0x4) it also installs the listener that copies each edit back into
 * viewModel.password.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.moudle.pwd.module.SettingPwdVM;

/**
 * Binding for the set-password layout. The password field (tag binding_1) is bound both ways to
 * viewModel.password: the view model's value is written into it, and every edit is written back.
 */
public class ActivitySettingPwdBindingImpl extends ActivitySettingPwdBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Starts at index 2 because slot 1 is the password input, which is found by its tag and
        // not through this table.
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.next_button, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }
    // Copies the edited text into viewModel.password.
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text, which is then stored in the view model.
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            SettingPwdVM viewModel = mViewModel;
            // If no view model is set, or its password field is null, the edit is dropped and
            // nothing is written back.
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    // Setting the observable makes it report a change, which leads to a rebind
                    // that writes the same text back into the field.
                    // TextViewBindingAdapter.setText leaves the field untouched when the contents
                    // are equal, so the cycle stops there.
                    viewModelPassword.set(text);
                }
            }
        }
    };

    public ActivitySettingPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root, the tagged input in slot 1 and the three ids in slots 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ActivitySettingPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, giving the single observable slot that updateRegistration
        // uses with index 0. The input is taken from slot 1 even though it is the third
        // constructor parameter.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (EditText) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find the input.
        this.passwordInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings also installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 password changed, 0x2 view model replaced, 0x4 invalidate all
                mDirtyFlags = 0x4L;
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
        if (8 == variableId) {
            // Stored first so that the rebind below reads the new view model. Passing null is
            // allowed and later empties the field.
            this.mViewModel = (SettingPwdVM) variable;
            synchronized(this) {
                // Ors in 0x2 so any pending password or invalidate bits are kept.
                mDirtyFlags |= 0x2L;
            }
            // Reports id 8 to property listeners of the binding itself, then schedules the rebind.
            notifyPropertyChanged(8);
            super.requestRebind();
        }
        else {
            // Any other id returns false and leaves the view model unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot that executeBindings registers viewModel.password in; any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        // Only field id 0 sets 0x1 and returns true; other ids change nothing and ask for no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a change that arrives during
            // the rebind sets fresh bits and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingPwdVM viewModel = mViewModel;
        String viewModelPasswordGet = null;
        ObservableField<String> viewModelPassword = null;

        // The mask 0x7 covers all three bits, so a password change, a new view model or a full
        // invalidation each lead to the password being read again.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                // Registering under slot 0 moves the listener to the current observable. If the
                // view model or its password is null, this unregisters the old observable, so a
                // replaced view model stops driving the field.
                updateRegistration(0, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, if setVariable sets 0x2 and the password holds "abc", the field is
            // given "abc"; with no view model the value passed is null.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        // Only the invalidate-all bit installs the watcher, so a password change or a new view
        // model does not add it again.
        if ((dirtyFlags & 0x4L) != 0) {
            // The first three callbacks are null; only the inverse listener is attached, so each
            // text change calls passwordInputandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
