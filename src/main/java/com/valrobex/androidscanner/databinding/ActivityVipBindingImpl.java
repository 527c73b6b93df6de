/*
 * Binds the VIP screen to a VipViewModule. The view model's loadingState picks the backgrounds of
 * the two side images, and its vipCommand and payCommand become their click handlers. Its items
 * list and itemClickCommand feed the RecyclerView adapter. Two observables are tracked:
 * loadingState as local field 0 and items as local field 1. A change to either, a new view model
 * (0x4) or a full refresh (0x8) sets a bit in mDirtyFlags, and executeBindings uses masks to redo
 * only the work each bit affects.
 */
package com.valrobex.androidscanner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityVipBindingImpl extends ActivityVipBinding  {

    /**
     * Maps layout ids to slots 4 to 15. Slots 0 to 3 have no entry here: the NestedScrollView
     * root, the RecyclerView and the two side images.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vip_back_image2, 4);
        sViewsWithIds.put(R.id.docmate_vip_title, 5);
        sViewsWithIds.put(R.id.vip_image2, 6);
        sViewsWithIds.put(R.id.rl_default_type_selected, 7);
        sViewsWithIds.put(R.id.vip_dark_image, 8);
        sViewsWithIds.put(R.id.vip_center_title, 9);
        sViewsWithIds.put(R.id.vip_settings, 10);
        sViewsWithIds.put(R.id.footer_layout, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.action_button, 13);
        sViewsWithIds.put(R.id.vip_title_text, 14);
        sViewsWithIds.put(R.id.parent, 15);
    }

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus indices 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of tracked observables. Each cast must match the view type in its slot.
        // Slot 2 arrives as about and becomes leftImage, and slot 3 arrives as tvVip and becomes
        // rightImage.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags on the four views that carry bound values once their slots are filled.
        this.leftImage.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone drives a full pass. Every mask tested in executeBindings (0xf, 0xe,
                // 0xd, 0xc and 0x8) includes it, and it is the only bit that sets the layout
                // manager and the divider.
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
        // Only id 8 is accepted. The value must be a VipViewModule or null, or the cast throws.
        if (8 == variableId) {
            this.mVipViewModule = (com.valrobex.androidscanner.moudle.vip.module.VipViewModule) variable;
            synchronized(this) {
                // 0x4 marks a new view model. The masks 0xe, 0xd and 0xc all include it, so every
                // value read from the view model is read again.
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
        // Local field 0 is loadingState and local field 1 is items, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVipViewModuleLoadingState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVipViewModuleItems((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVipViewModuleLoadingState(androidx.databinding.ObservableField<java.lang.Boolean> VipViewModuleLoadingState, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVipViewModuleItems(androidx.databinding.ObservableList VipViewModuleItems, int fieldId) {
        // Only fieldId 0 sets the items bit; any other id is ignored.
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
        // Copies and clears the flags under the lock, so a change that arrives mid-pass marks a
        // bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valrobex.androidscanner.moudle.vip.module.VipViewModule vipViewModule = mVipViewModule;
        boolean vipViewModuleLoadingStateGetValue = false;
        androidx.databinding.ObservableField<java.lang.Boolean> vipViewModuleLoadingState = null;
        android.graphics.drawable.Drawable rightImageDrawable = null;
        ItemBinding vipViewModuleItemClickCommand = null;
        androidx.databinding.ObservableList vipViewModuleItems = null;
        BindingCommand vipViewModuleVipCommand = null;
        boolean notVipViewModuleLoadingState = false;
        android.graphics.drawable.Drawable leftImageDrawable = null;
        BindingCommand vipViewModulePayCommand = null;

        // 0xf covers all four bits. Each inner block narrows the mask to the bits it depends on.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xe (items, view model, refresh) re-reads the adapter inputs. A change to
            // loadingState alone skips this block, since 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vipViewModule != null) {
                        // read vipViewModule.itemClickCommand
                        vipViewModuleItemClickCommand = vipViewModule.itemClickCommand;
                        // read vipViewModule.items
                        vipViewModuleItems = vipViewModule.items;
                    }
                    // Registers items as local field 1, replacing any earlier list, so list
                    // changes reach onChangeVipViewModuleItems.
                    updateRegistration(1, vipViewModuleItems);
            }
            // 0xd (loadingState, view model, refresh) recomputes both backgrounds. A change to
            // items alone skips this block, since 0x2 & 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vipViewModule != null) {
                        // read vipViewModule.loadingState
                        vipViewModuleLoadingState = vipViewModule.loadingState;
                    }
                    // Registers loadingState as local field 0, or drops the old one when the view
                    // model is null.
                    updateRegistration(0, vipViewModuleLoadingState);

                    // read vipViewModule.loadingState.get(), null counts as false
                    vipViewModuleLoadingStateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vipViewModuleLoadingState != null ? vipViewModuleLoadingState.get() : null);
                // marks which branch of the condition was taken
                if((dirtyFlags & 0xdL) != 0) {
                    if(vipViewModuleLoadingStateGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // When loading, leftImage gets vip_item_bg_loading, and otherwise
                // vip_item_bg_normal.
                android.content.Context leftImageContext = leftImage.getContext();
                leftImageDrawable = vipViewModuleLoadingStateGetValue ? androidx.appcompat.content.res.AppCompatResources.getDrawable(leftImageContext, R.drawable.vip_item_bg_loading) : androidx.appcompat.content.res.AppCompatResources.getDrawable(leftImageContext, R.drawable.vip_item_bg_normal);
                // read !vipViewModule.loadingState.get()
                notVipViewModuleLoadingState = !vipViewModuleLoadingStateGetValue;
                if((dirtyFlags & 0xdL) != 0) {
                    if(notVipViewModuleLoadingState) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // rightImage uses the inverse condition, so the two images always get opposite
                // drawables. For example, loadingState false or null gives rightImage the loading
                // drawable and leftImage the normal one.
                rightImageDrawable = notVipViewModuleLoadingState ? androidx.appcompat.content.res.AppCompatResources.getDrawable(rightImage.getContext(), R.drawable.vip_item_bg_loading) : androidx.appcompat.content.res.AppCompatResources.getDrawable(rightImage.getContext(), R.drawable.vip_item_bg_normal);
            }
            // 0xc (view model, refresh) re-reads the two commands. They are plain fields rather
            // than observables, so loadingState or items changes never re-read them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (vipViewModule != null) {
                        // read vipViewModule.vipCommand
                        vipViewModuleVipCommand = vipViewModule.vipCommand;
                        // read vipViewModule.payCommand
                        vipViewModulePayCommand = vipViewModule.payCommand;
                    }
            }
        }
        // Applies both backgrounds under the same mask that computed them.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leftImage, leftImageDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightImage, rightImageDrawable);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Each image gets the command read in the 0xc block, or null when no view model is
            // set.
            ViewAdapter.onClickCommand(this.leftImage, vipViewModuleVipCommand, false);
            ViewAdapter.onClickCommand(this.rightImage, vipViewModulePayCommand, false);
        }
        // Runs only on a pass that includes 0x8: the first pass and any later invalidateAll, but
        // not after setVariable or an observable change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recyclerView.getContext()));
            this.recyclerView.addItemDecoration(new me.goldze.mvvmhabit.binding.viewadapter.recyclerview.DividerLine(this.recyclerView.getContext(), 1));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes itemClickCommand as the ItemBinding and items as the list. The four trailing
            // nulls leave the adapter's other options unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, vipViewModuleItemClickCommand, vipViewModuleItems, null, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
