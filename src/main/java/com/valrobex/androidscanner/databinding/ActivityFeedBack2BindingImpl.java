/*
 * Builds the feedback form binding. The static table gives 15 view ids the slots 1 to 15, and
 * mapBindings fills a 16-slot array from the inflated layout, with the root at slot 0. The private
 * constructor casts the slots into the base constructor's parameters, then marks the binding dirty
 * and requests a rebind. executeBindings only clears that mark, and setVariable returns true
 * without storing anything.
 */
package com.valrobex.androidscanner.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

public class ActivityFeedBack2BindingImpl extends ActivityFeedBack2Binding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.re_title, 1);
        sViewsWithIds.put(R.id.back_image, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.feedback_title, 4);
        sViewsWithIds.put(R.id.et_contact, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.line0, 8);
        sViewsWithIds.put(R.id.message_txt, 9);
        sViewsWithIds.put(R.id.tv_password_empty, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
        sViewsWithIds.put(R.id.line1, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.et_content, 14);
        sViewsWithIds.put(R.id.btn_confirm, 15);
    }

    public ActivityFeedBack2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the 15 ids in sViewsWithIds; any id missing from the layout leaves a
        // null slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityFeedBack2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced by position: slot 15 (btn_confirm) is passed as tvWordsCount and so lands in
        // tvSubmit. Slot 14 (et_content) becomes etContent through jz, slot 2 (back_image) becomes
        // ivAddPhoto, and slot 4 (feedback_title) becomes tvTitle.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (EditText) bindings[5]
            , (TextView) bindings[15]
            , (EditText) bindings[14]
            , (TextView) bindings[13]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (View) bindings[12]
            , (EditText) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view after its inflation tag was cleared, so the binding
        // can be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class sets 0x1L here; hasPendingBindings treats any non-zero value as a
                // pending pass.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id and keeps no reference to the value, so no view changes when a
        // variable is set.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // non-zero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
