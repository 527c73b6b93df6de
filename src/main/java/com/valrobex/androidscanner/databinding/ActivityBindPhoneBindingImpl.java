/*
 * Binds BindVM's account and password observable fields two ways, to phoneEdit and codeEdit. Data
 * flows in when setVariable or an observable change sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings then copies and clears the bits, re-reads only the dirty fields,
 * re-registers listeners on them and writes their text. Text flows out through the two inverse
 * listeners, which the first bind attaches as text watchers and which set the matching field on
 * each keystroke.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrobex.androidscanner.moudle.login.module.BindVM;

public class ActivityBindPhoneBindingImpl extends ActivityBindPhoneBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 16 come from these ids; slots 0 to 2 (root, phoneEdit, codeEdit) have no id
        // here and are found by their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_password_hint, 3);
        sViewsWithIds.put(R.id.layout_password, 4);
        sViewsWithIds.put(R.id.tv_error, 5);
        sViewsWithIds.put(R.id.phone_bg_line, 6);
        sViewsWithIds.put(R.id.layout_username, 7);
        sViewsWithIds.put(R.id.send_code_text, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.code_bg_line, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.bind_phone_layout, 13);
        sViewsWithIds.put(R.id.iv_logo, 14);
        sViewsWithIds.put(R.id.tip_text, 15);
        sViewsWithIds.put(R.id.code_bg_text, 16);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires on each text change in codeEdit and puts the typed text into
            // viewModel.password; if the view model or that field is null, the keystroke is not
            // recorded anywhere.
            String text = TextViewBindingAdapter.getTextString(codeEdit);
            BindVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(text);
                }
            }
        }
    };
    public InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as above for phoneEdit, writing into viewModel.account.
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            BindVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelAccount = viewModel.account;
                if (viewModelAccount != null) {
                    viewModelAccount.set(text);
                }
            }
        }
    };

    public ActivityBindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slots 0 to 2 found by tag plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, slot 0 for account and slot 1 for password,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2, (LinearLayout) bindings[13], (View) bindings[6],
            (TextView) bindings[9], (ImageView) bindings[14], (Button) bindings[11],
            (EditText) bindings[2], (RelativeLayout) bindings[7], (TextView) bindings[3],
            (EditText) bindings[1], (TextView) bindings[8], (RelativeLayout) bindings[4],
            (TextView) bindings[5], (View) bindings[10], (ProgressBar) bindings[12],
            (TextView) bindings[16], (TextView) bindings[15]
            );
        // Clears the lookup tags on the two edit fields once they have been found.
        this.codeEdit.setTag(null);
        this.phoneEdit.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0b1000 is the first-binding bit; it makes executeBindings attach the text
                // watchers and read both fields.
                mDirtyFlags = 0b1000L;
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
            this.mViewModel = (BindVM) variable;
            synchronized(this) {
                // Marks the view model dirty; since 0x4 is in both masks 0xd and 0xe, the next
                // bind re-reads account and password but does not reattach the watchers.
                mDirtyFlags |= 0b100L;
            }
            // Tells observers of this binding that its variable changed.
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
        // The base class calls this when a registered observable changes; returning true makes it
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelAccount, int fieldId) {
        // Example: account.set("x") gives 0x1, and 0x1 & 0xd != 0 refreshes phoneEdit, while 0x1 &
        // 0xe == 0 leaves codeEdit untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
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
        // Copying and clearing under the lock means bits set by another thread during this pass
        // survive for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAccountGet = null;
        com.valrobex.androidscanner.moudle.login.module.BindVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is the account, view-model or first-binding bit.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    // Moves the listener from the previous account field to this one; with null it
                    // only drops the old registration.
                    updateRegistration(0, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    // Same as slot 0, for password.
                    updateRegistration(1, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter skips setText when the text is unchanged, so a value that came from the
            // user's own typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelPasswordGet);
        }
        // Runs only on the first-binding bit, so the watchers are attached once per invalidateAll
        // and not on every data change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelAccountGet);
        }
    }
    // dirty flag: 0x1 account, 0x2 password, 0x4 view model, 0x8 first binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
