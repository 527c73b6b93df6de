/*
 * Binds the login screen's views to a LoginVM. The phone and password text flow both ways between
 * the two edit texts and the view model's observable fields, and the progress bar's visibility
 * follows submitEnabled. setVariable, invalidateAll and the onChangeViewModel* handlers only set
 * bits in mDirtyFlags. executeBindings later takes the mask, clears it under the lock, and rereads
 * and writes just the values whose bits are set. The two InverseBindingListener fields are
 * attached as text watchers on the first full pass and carry typed text back into the view model.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valrobex.androidscanner.moudle.login.module.LoginVM;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 is the root, and
        // slots 1 to 3 (etUsername, etPassword, progressBar) are found by tag, so they are not
        // listed here. The ids here take slots 4 to 22, which is why 23 slots are requested in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_forgot_password, 4);
        sViewsWithIds.put(R.id.tv_password_hint, 5);
        sViewsWithIds.put(R.id.layout_password, 6);
        sViewsWithIds.put(R.id.tv_error, 7);
        sViewsWithIds.put(R.id.phone_bg_line, 8);
        sViewsWithIds.put(R.id.layout_username, 9);
        sViewsWithIds.put(R.id.send_code_text, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.code_bg_line, 12);
        sViewsWithIds.put(R.id.btn_login, 13);
        sViewsWithIds.put(R.id.tv_username_error, 14);
        sViewsWithIds.put(R.id.tv_username_label, 15);
        sViewsWithIds.put(R.id.layout_bottom, 16);
        sViewsWithIds.put(R.id.tv_slogan, 17);
        sViewsWithIds.put(R.id.iv_username_clear, 18);
        sViewsWithIds.put(R.id.iv_password_toggle, 19);
        sViewsWithIds.put(R.id.iv_logo, 20);
        sViewsWithIds.put(R.id.tip_text, 21);
        sViewsWithIds.put(R.id.code_bg_text, 22);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener passwordEditTextAttrChanged = new InverseBindingListener() {
        // Runs as the text watcher that executeBindings attaches to etPassword on a full pass (bit
        // 0x10). Setting the field triggers onChangeViewModelPassword, which marks bit 0x4, so the
        // next pass calls setText on etPassword with the value just typed.
        @Override
        public void onChange() {
            // write the edited text back into viewModel.password
            String callbackArg = TextViewBindingAdapter.getTextString(ActivityLoginBindingImpl.this.etPassword);
            // This runs on every text change of etPassword. With no view model, or a null
            // password field, the edit is dropped rather than stored.
            LoginVM viewModel = ActivityLoginBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    viewModelPassword.set(callbackArg);
                }
            }
        }
    };
    /**
     * Same write-back as the password listener, for etUsername into viewModel.phone. A null view
     * model or null phone field drops the edit, and setting the field marks bit 0x2 for the next
     * pass.
     */
    public InverseBindingListener phoneEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into viewModel.phone
            String callbackArg = TextViewBindingAdapter.getTextString(ActivityLoginBindingImpl.this.etUsername);
            LoginVM viewModel = ActivityLoginBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhone = viewModel.phone;
                if (viewModelPhone != null) {
                    viewModelPhone.set(callbackArg);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 23-slot array using view tags and sViewsWithIds;
     * the private constructor then casts each slot to its view type.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, registered under local ids 0 (submitEnabled), 1
        // (phone) and 2 (password). The slot casts must follow the superclass constructor's
        // parameter order, for example etPassword is slot 2 and etUsername is slot 1.
        super(bindingComponent, root, 3
            , (View) bindings[8]
            , (TextView) bindings[11]
            , (ImageView) bindings[20]
            , (TextView) bindings[17]
            , (Button) bindings[13]
            , (TextView) bindings[15]
            , (EditText) bindings[2]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (EditText) bindings[1]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (ImageView) bindings[19]
            , (View) bindings[12]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            );
        // Clears the tags mapBindings used to locate the bound views, links the root to this
        // binding, then schedules the first full pass.
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced. 0x10 alone still passes every
        // mask below, for example 0x19 & 0x10 = 0x10. A full pass therefore rereads all three
        // fields and attaches the text watchers.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero mask means a pass is still due; reading it under the lock matches the handlers
        // that set bits under the same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 8 returns false, telling the caller this layout has no such
        // variable. Bit 0x8 is contained in 0x19, 0x1a and 0x1c, so swapping the model rereads and
        // re-registers all three fields. It is not contained in 0x10, so the watchers are not
        // attached again.
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            this.mViewModel = (LoginVM) variable;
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
        // Called when a registered observable changes. localFieldId is the id given to
        // updateRegistration in executeBindings, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubmitEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(ObservableField<Boolean> viewModelSubmitEnabled, int fieldId) {
        // fieldId 0 means the whole value changed; other property ids are reported as unhandled.
        // Bit 0x1 is covered only by mask 0x19, so only the progress bar visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> viewModelPhone, int fieldId) {
        // Bit 0x2 is covered only by mask 0x1a, so a phone change rewrites etUsername alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> viewModelPassword, int fieldId) {
        // Bit 0x4 is covered only by mask 0x1c, so a password change rewrites etPassword alone.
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
        // Taking the mask and zeroing it inside the lock means a change arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 equals View.VISIBLE and is only replaced when submitEnabled reads false.
        int viewModelSubmitEnabledInt4Visibl = 0;
        LoginVM viewModel = mViewModel;
        String viewModelPhoneGet = null;
        String viewModelPasswordGet = null;

        // 0x1f covers bits 0 to 4; when none are set, no view model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    // read viewModel.submitEnabled
                    viewModelSubmitEnabled = viewModel.submitEnabled;
                }
                // Ties local id 0 to whichever field the current model holds, so onFieldChange
                // follows a model swap. A null field is passed when there is no model.
                updateRegistration(0, viewModelSubmitEnabled);

                // read viewModel.submitEnabled.get()
                boolean viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? viewModelSubmitEnabled.get() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSubmitEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.submitEnabled.get() ? View.VISIBLE : View.INVISIBLE
                if (!viewModelSubmitEnabledGet) {
                    // Example: submitEnabled false gives View.INVISIBLE (4), hiding the bar but
                    // keeping its space. true keeps 0, so the bar is shown.
                    viewModelSubmitEnabledInt4Visibl = View.INVISIBLE;
                }
            }
            // Taken on a phone change, a model swap or a full pass. With a null model
            // viewModelPhoneGet stays null, and that null is what setText receives.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(1, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.password;
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
        }
        // Each write uses the same mask as its read, so a view is only touched when its source,
        // the model or a full pass marked it.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // Only a full pass attaches the watchers, so they are set up in the constructor's
        // invalidateAll and on any later invalidateAll call.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordEditTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etUsername, null, null, null, phoneEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etUsername, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(viewModelSubmitEnabledInt4Visibl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitEnabled
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.submitEnabled.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.submitEnabled.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
