/*
 * Binds a VipBeanViewModel to a list row: a root RelativeLayout whose click runs the item's
 * command, two text views for the VIP time and price, and an image whose background depends on the
 * bean's VIP resource value. Setting the item through setVariable, or a change in its observable
 * vipBean, sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes only the affected values to the views. Bit 0x1
 * tracks the vipBean field, 0x2 the item reference and 0x4 a full invalidation.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vip.VipBeanViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemVipBindingImpl extends ItemVipBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public ItemVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings gathers the 4 views at indices 0 to 3 into the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding listens to, matching the single
        // local field id 0 used by updateRegistration; bindings[3] is handed to the superclass as
        // iconImage.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        ((android.widget.RelativeLayout) this.mboundView0).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        ((android.widget.TextView) this.mboundView1).setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        ((android.widget.TextView) this.mboundView2).setTag(null);
        this.iconImage.setTag(null);

        setRootTag(root);
        // Forces a first full binding pass, so the views show the item's values before any
        // variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the initial all-ones value with the
                // full-invalidation bit alone; 0x4 lies inside both masks 0x7 and 0x6, so every
                // view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; executeBindings resets the flags to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (8 == variableId) {
            this.mItem = (VipBeanViewModel) variable;
            synchronized(this) {
                // 0x2 lies in mask 0x6, so replacing the item also re-reads the click command, not
                // only the texts and background.
                mDirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item's vipBean ObservableField, registered in
                // executeBindings.
                return onChangeItemVipBean((androidx.databinding.ObservableField<com.valrobex.androidscanner.common.entity.VipBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVipBean(androidx.databinding.ObservableField<com.valrobex.androidscanner.common.entity.VipBean> ItemVipBean, int fieldId) {
        // Only fieldId 0 sets 0x1, and that bit lies outside mask 0x6, so a bean change refreshes
        // the texts and background but leaves the click listener alone.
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
            // Copying and clearing inside the lock means a change that arrives during the pass
            // sets fresh bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemVipResGetVipRes1 = 0;
        android.graphics.drawable.Drawable iconImageBackground = null;
        boolean itemVipResOne = false;
        java.lang.String itemVipGetVipTime = null;
        VipBeanViewModel item = mItem;
        BindingCommand itemClickCommand = null;
        java.lang.String itemVipGetVipPrice = null;
        com.valrobex.androidscanner.common.entity.VipBean itemVipBean = null;
        androidx.databinding.ObservableField<com.valrobex.androidscanner.common.entity.VipBean> itemVipBean1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.vipBean
                    itemVipBean1 = item.vipBean;
                }
                // Called even when the field is null, so a null item or null vipBean drops the
                // listener on the previously observed field.
                updateRegistration(0, itemVipBean1);


                if (itemVipBean1 != null) {
                    // read item.vipBean.get()
                    itemVipBean = itemVipBean1.get();
                }

                // With a null bean the defaults stand: null texts and a vipRes of 0.
                if (itemVipBean != null) {
                    // read item.vipBean.get().getVipTime()
                    itemVipGetVipTime = itemVipBean.getVipTime();
                    // read item.vipBean.get().getVipRes()
                    itemVipResGetVipRes1 = itemVipBean.getVipRes();
                    // read item.vipBean.get().getVipPrice()
                    itemVipGetVipPrice = itemVipBean.getVipPrice();
                }


                // read (item.vipBean.get().getVipRes()) == (1)
                itemVipResOne = (itemVipResGetVipRes1) == (1);
            if((dirtyFlags & 0x7L) != 0) {
                if(itemVipResOne) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                iconImageBackground = itemVipResOne ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.vip_item_bg_loading) : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconImage.getContext(), R.drawable.vip_item_bg_normal);

            // clickCommand is a plain field, not an observable, so it is re-read only when the
            // item is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.clickCommand
                    itemClickCommand = item.clickCommand;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the item is null, itemClickCommand stays null and the null is still passed on.
            ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are written together whenever any of the bits 0x1, 0x2 or 0x4 is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemVipGetVipTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemVipGetVipPrice);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconImage, iconImageBackground);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
