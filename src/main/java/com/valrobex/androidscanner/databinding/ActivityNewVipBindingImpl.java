/*
 * Binds the VIP purchase layout. Views are resolved into a slot array, and a VipPayData variable
 * is observed through local field slot 0. Two ImageViews then switch between a checked and an
 * unchecked drawable according to payData.quantity. Setting the variable, or a change reported by
 * the observed object, sets a dirty bit and requests a rebind; executeBindings later consumes the
 * bits and applies the drawables. Bits 0x1, 0x4 and 0x8 decide whether work is done, while 0x10 to
 * 0x80 only record which branch was taken.
 */
package com.valrobex.androidscanner.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valrobex.androidscanner.moudle.vip.SmoothCheckBox;
import com.valrobex.androidscanner.moudle.vip.data.VipPayData;
import com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule;
import com.youth.banner.Banner;

public class ActivityNewVipBindingImpl extends ActivityNewVipBinding {

    /**
     * Maps layout view ids to their index in the bindings array. Slots 0 to 2 are not listed; they
     * hold the root and the two ImageViews this class binds.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view, 3);
        sViewsWithIds.put(R.id.price_tip_text, 4);
        sViewsWithIds.put(R.id.vip_menu_button, 5);
        sViewsWithIds.put(R.id.vip_camera_button, 6);
        sViewsWithIds.put(R.id.vip_image, 7);
        sViewsWithIds.put(R.id.recycler_list, 8);
        sViewsWithIds.put(R.id.other_pay_layout, 9);
        sViewsWithIds.put(R.id.vip_layout, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
        sViewsWithIds.put(R.id.close_button, 12);
        sViewsWithIds.put(R.id.pay_text, 13);
        sViewsWithIds.put(R.id.btn_confirm, 14);
        sViewsWithIds.put(R.id.card_buy_layout, 15);
        sViewsWithIds.put(R.id.agreement_check_box, 16);
        sViewsWithIds.put(R.id.price_text, 17);
        sViewsWithIds.put(R.id.parent, 18);
    }

    /**
     * Shows the checked drawable only when quantity is 1.
     */
    @NonNull
    public final ImageView mboundView1;
    /**
     * Shows the checked drawable only when quantity is 0.
     */
    @NonNull
    public final ImageView mboundView2;

    public ActivityNewVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, indices 0 to 18, which matches the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private ActivityNewVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, here only the payData registration. Each
        // cast index must match the slot from sViewsWithIds, or the wrong view lands in a field.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[10]
            , (Banner) bindings[3]
            , (ImageView) bindings[12]
            , (TextView) bindings[14]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (TextView) bindings[17]
            , (RecyclerView) bindings[8]
            , (SmoothCheckBox) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[11]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Clearing the tags on the bound views and the root removes the markers that were used to
        // find them when the slots were filled.
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. Assigning it, rather than OR-ing it in, also
                // replaces the all-ones initial value set by the field initializer.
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
        // Id 4 is payData. updateRegistration moves observation to the new object on local field
        // 0, so its later changes arrive in onFieldChange; 0x1 plus requestRebind schedules a
        // redraw.
        if (4 == variableId) {
            VipPayData payData = (VipPayData) variable;
            updateRegistration(0, payData);
            this.mPayData = payData;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else if (8 == variableId) {
            // The view model is only stored. executeBindings never reads it, so no dirty bit or
            // rebind is requested.
            this.mViewModel = (NewVipViewModule) variable;
        }
        else {
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayData((VipPayData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayData(VipPayData PayData, int fieldId) {
        // Field id 0 is the whole-object notification and sets 0x1, and field id 6 sets 0x4. Any
        // other field id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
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
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int payDataQuantity = 0;
        boolean payDataQuantity1 = false;
        boolean payDataQuantity11 = false;
        Drawable mboundView1Drawable = null;
        Drawable mboundView2Drawable = null;
        VipPayData payData = mPayData;

        // 0xd covers payData being replaced (0x1), its field 6 changing (0x4) and full
        // invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                // A null payData leaves quantity at 0, so the second image ends up checked.
                if (payData != null) {
                    // read payData.quantity
                    payDataQuantity = payData.quantity;
                }

                // read payData.quantity == 1
                payDataQuantity1 = (payDataQuantity) == (1);
                // read payData.quantity == 0
                payDataQuantity11 = (payDataQuantity) == (0);
            // Example: quantity 1 sets 0x80 and 0x10, giving a checked first image and an
            // unchecked second one. Quantity 3 sets 0x40 and 0x10, so both images are unchecked.
            if((dirtyFlags & 0xdL) != 0) {
                if(payDataQuantity1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(payDataQuantity11) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // selected or default radio drawable depending on the chosen quantity
                mboundView1Drawable = payDataQuantity1 ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.vip_pay_checked) : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.vip_pay_unchecked);
                mboundView2Drawable = payDataQuantity11 ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.vip_pay_checked) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.vip_pay_unchecked);
        }
        // Drawables are applied only in the same dirty cases in which they were computed, so a
        // pass with no relevant bit leaves both images untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Drawable);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
