/*
 * Shows a ToolBean's image resource in the tool item's ImageView. Setting the item (id 3) sets bit
 * 0. The constructor's invalidateAll sets bit 1. executeBindings clears the flags and, when either
 * bit was set, loads item.src into the icon. Nothing is observed, so changing src on an existing
 * bean is not picked up until the item is set again or the binding is invalidated.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import app.tool.ToolBean;

public class ItemToolBindingImpl extends ItemToolBinding {

    /**
     * Starts as -1, with every bit set, so a rebind is pending from construction.
     */
    public long mDirtyFlags = -1L;

    public ItemToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: slot 0 is the root itself, so the layout's root view is the ImageView.
        super(bindingComponent, root, 0
                , (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Other ids return false without changing anything.
        if (3 == variableId) {
            this.mItem = (ToolBean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered (count 0), so no change marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Stays 0 when the item is null. setImageResource(0) then leaves the ImageView without a
        // drawable.
        int itemSrc = 0;
        ToolBean item = mItem;
        long itemFlags = dirtyFlags & 0x3L;
        if (itemFlags != 0 && item != null) {
            itemSrc = item.src;
        }
        if (itemFlags != 0) {
            ImageView imageView = this.iconImage;
            // Throws a NullPointerException naming imageView if the view is null.
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            imageView.setImageResource(itemSrc);
        }
    }
}
