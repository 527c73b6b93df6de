/*
 * Binds a VipItemBean to a price option view. setVariable registers the bean itself as observable
 * local field 0, so the bean's own change notifications reach onFieldChange. A whole-bean change
 * (fieldId 0) sets bit 0 and refreshes every view. A select change (fieldId 7) sets bit 1 and
 * refreshes only the background. executeBindings takes a snapshot of the flags and clears them. It
 * then applies the texts and visibilities under mask 0x5 and the background under mask 0x7.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

public class ItemNewVipPriceBindingImpl extends ItemNewVipPriceBinding {

    // bit 0: item, bit 1: item.select, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    @NonNull
    public final TextView currentPriceText;

    @NonNull
    public final TextView tag2Text;

    public ItemNewVipPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indexes 0 to 6. No id table is needed, so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ItemNewVipPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the bean, which setVariable registers under id 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        this.ivIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.currentPriceText = (TextView) bindings[3];
        this.currentPriceText.setTag(null);
        this.tag2Text = (TextView) bindings[5];
        this.tag2Text.setTag(null);
        this.priceText.setTag(null);
        this.originPriceText.setTag(null);
        this.tag1Text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks 0x7 and 0x5, so every view is refreshed.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = false;
        // Only variable id 3 is accepted. Bit 0 leads to a full refresh of texts, visibilities and
        // background.
        if (3 == variableId) {
            VipItemBean item = (VipItemBean) variable;
            // updateRegistration takes an Observable, so the bean is watched directly. Replacing
            // the item moves the listener to the new bean.
            updateRegistration(0, item);
            this.mItem = item;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        VipItemBean item = (VipItemBean) object;
        // fieldId 0 means all properties changed and marks bit 0. fieldId 7 marks only bit 1, the
        // selection. Any other field returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            if (fieldId != 7) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VipItemBean item = mItem;
        Drawable background = null;
        String originPriceStr = null;
        int tryVisibility = 0;
        String tag2;
        String name;
        String priceStr;
        String tag1;
        int tag1Visibility;
        if ((dirtyFlags & 0x7L) != 0) {
            // The item or invalidate-all (bits 0 and 2) is required to re-read the texts. A
            // select-only change skips this block.
            long itemFlags = dirtyFlags & 0x5L;
            if (itemFlags != 0) {
                boolean tryVip;
                float originPrice;
                float price;
                // A null item yields null texts and prices of 0. tryVip stays false, so the
                // original price and tag2 remain visible.
                if (item != null) {
                    tag1 = item.getTag1();
                    tag2 = item.getTag2();
                    tryVip = item.isTryVip();
                    name = item.getName();
                    originPrice = item.getOriginPrice();
                    price = item.getPrice();
                } else {
                    tag1 = null;
                    name = null;
                    tryVip = false;
                    originPrice = 0.0F;
                    price = 0.0F;
                    tag2 = null;
                }
                if (itemFlags != 0) {
                    dirtyFlags |= tryVip ? 0x100L : 0x80L;
                }
                // A null or empty tag1 counts as empty. For example, "" hides tag1Text with GONE.
                boolean tag1Empty = (tag1 != null ? tag1.length() : 0) == 0;
                // A trial offer hides both tag2Text and originPriceText. For example, tryVip true
                // gives GONE for both.
                tryVisibility = tryVip ? View.GONE : View.VISIBLE;
                Resources resources = this.originPriceText.getResources();
                // Both prices are formatted through the vip_price_format string resource with a
                // Float argument.
                originPriceStr = resources.getString(R.string.vip_price_format, Float.valueOf(originPrice));
                priceStr = this.currentPriceText.getResources().getString(R.string.vip_price_format, Float.valueOf(price));
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= tag1Empty ? 0x40L : 0x20L;
                }
                tag1Visibility = tag1Empty ? View.GONE : View.VISIBLE;
            } else {
                tag1 = null;
                priceStr = null;
                tag2 = null;
                name = null;
                tag1Visibility = 0;
            }
            // Selection is read on every pass, so a bit-1-only change still updates the
            // background. A null item counts as not selected.
            boolean selected = item != null && item.getSelect();
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= selected ? 0x10L : 0x8L;
            }
            // For example, select true gives vip_price_bg_selected and false gives
            // vip_price_bg_normal.
            background = AppCompatResources.getDrawable(this.ivIcon.getContext(), selected ? R.drawable.vip_price_bg_selected : R.drawable.vip_price_bg_normal);
        } else {
            tag1 = null;
            priceStr = null;
            tag2 = null;
            name = null;
            tag1Visibility = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.ivIcon, background);
        }
        // Mask 0x5 excludes bit 1, so a selection change leaves the texts alone. priceText
        // receives the item's name, while currentPriceText receives the formatted price.
        if ((dirtyFlags & 0x5L) != 0) {
            this.currentPriceText.setText(priceStr);
            this.tag2Text.setText(tag2);
            this.tag2Text.setVisibility(tryVisibility);
            TextViewBindingAdapter.setText(this.priceText, name);
            this.originPriceText.setText(originPriceStr);
            this.originPriceText.setVisibility(tryVisibility);
            this.tag1Text.setText(tag1);
            this.tag1Text.setVisibility(tag1Visibility);
        }
    }
}
