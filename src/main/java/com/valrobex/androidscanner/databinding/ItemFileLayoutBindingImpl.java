/*
 * Binds a FileItemVM to a file list row. setVariable stores the item and sets dirty bit 2.
 * executeBindings registers the item's two ObservableFields: fileBean as local field 0 and
 * checkVisible as local field 1. Their later set() calls come back through onFieldChange, which
 * sets bit 0 or bit 1. Each pass takes a snapshot of the flags, clears them, and recomputes only
 * the groups whose bits intersect a mask. Names, time and checkbox background depend on fileBean.
 * Click commands depend on the item. Checkbox visibility depends on checkVisible.
 */
package com.valrobex.androidscanner.databinding;

import com.valrobex.androidscanner.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valrobex.androidscanner.common.entity.FileBean;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import items.FileItemVM;

public class ItemFileLayoutBindingImpl extends ItemFileLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only file_icon_image is located through this table, in slot 7. mapBindings fills slots 0
        // to 6 without it.
        sViewsWithIds.put(R.id.file_icon_image, 7);
    }

    // bit 0: fileBean, bit 1: checkVisible, bit 2: item, bit 3: invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView timeText;

    public ItemFileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemFileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two ObservableFields registered under ids 0 and 1
        // in executeBindings. Slot 7 is passed as the imageView argument, slot 3 as titleText,
        // slot 6 as ivIcon and slot 2 as checkBox.
        super(bindingComponent, root, 2
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (CheckBox) bindings[2]
        );
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.itemImage = (ImageView) bindings[4];
        this.itemImage.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.ivIcon.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 intersects every mask in executeBindings (0xf, 0xc, 0xd and 0xe), so a full
            // invalidation refreshes text, commands and visibility together.
            mDirtyFlags = 0x8L;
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
        // Id 8 is the item variable. Bit 2 lies inside masks 0xc, 0xd and 0xe, so a new item
        // recomputes everything and re-registers both of its fields.
        if (8 == variableId) {
            this.mItem = (FileItemVM) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            // Lets listeners on this binding see that the item variable changed.
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is fileBean and 1 is checkVisible; any other id is ignored. fieldId 0 is
        // the whole-value change that an ObservableField reports when it is set.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField<?> field = (ObservableField<?>) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        ObservableField<?> field = (ObservableField<?>) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A field change that arrives during
            // the pass then sets fresh bits and causes another rebind instead of being wiped by
            // this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FileItemVM item = this.mItem;
        BindingCommand iconCommand;
        String createTime;
        Drawable checkBackground;
        int checkVisibility;
        BindingCommand checkCommand;
        BindingCommand itemCommand;
        String fileName;
        // 0xf means any of the four bits is set. If none is set, every value stays at its default
        // and nothing below is applied.
        if ((dirtyFlags & 0xfL) != 0L) {
            // Commands depend only on the item (bit 2) or on invalidate-all (bit 3). A null item
            // yields null commands, which are still handed to onClickCommand.
            if ((dirtyFlags & 0xcL) != 0L && item != null) {
                checkCommand = item.checkCommand;
                iconCommand = item.iconCommand;
                itemCommand = item.itemCommand;
            } else {
                checkCommand = null;
                itemCommand = null;
                iconCommand = null;
            }
            // fileBean, item and invalidate-all (bits 0, 2 and 3) all require re-reading the bean.
            long fileFlags = dirtyFlags & 0xdL;
            if (fileFlags != 0L) {
                ObservableField<FileBean> fileBean;
                if (item != null) {
                    fileBean = item.fileBean;
                } else {
                    fileBean = null;
                }
                // Attaches the listener for local field 0 to the current fileBean, replacing the
                // one on any earlier field. A later fileBean.set() then arrives as
                // onFieldChange(0, …, 0). A null value leaves nothing registered.
                updateRegistration(0, fileBean);
                FileBean bean;
                if (fileBean != null) {
                    bean = fileBean.get();
                } else {
                    bean = null;
                }
                int status;
                // A missing bean gives status 0 with null name and time, so the row shows empty
                // text and the normal checkbox background.
                if (bean != null) {
                    fileName = bean.getFileName();
                    status = bean.getStatus();
                    createTime = bean.getCreateTime();
                } else {
                    status = 0;
                    createTime = null;
                    fileName = null;
                }
                boolean statusZero = status == 0;
                if (fileFlags != 0L) {
                    dirtyFlags |= statusZero ? 128L : 64L;
                }
                // Status 0 selects file_check_normal and any other status selects
                // file_check_selected. For example, status 1 shows the selected background.
                checkBackground = statusZero ? AppCompatResources.getDrawable(this.checkBox.getContext(), R.drawable.file_check_normal)
                        : AppCompatResources.getDrawable(this.checkBox.getContext(), R.drawable.file_check_selected);
            } else {
                createTime = null;
                checkBackground = null;
                fileName = null;
            }
            // checkVisible, item and invalidate-all (bits 1, 2 and 3) all require re-reading
            // visibility.
            long checkFlags = dirtyFlags & 0xeL;
            if (checkFlags != 0L) {
                ObservableField<Boolean> checkVisible;
                if (item != null) {
                    checkVisible = item.checkVisible;
                } else {
                    checkVisible = null;
                }
                // Local field 1 tracks checkVisible in the same way that field 0 tracks fileBean.
                updateRegistration(1, checkVisible);
                // safeUnbox turns a null Boolean into false, so a missing checkVisible hides the
                // checkbox.
                boolean visible = ViewDataBinding.safeUnbox(checkVisible != null ? checkVisible.get() : null);
                if (checkFlags != 0L) {
                    dirtyFlags |= visible ? 32L : 16L;
                }
                // For example, true shows the checkbox, while false or null removes it from the
                // layout with GONE.
                checkVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                // This default is never applied, because setVisibility below runs only under the
                // same 0xe mask that leads into the branch above.
                checkVisibility = 0;
            }
        } else {
            checkVisibility = 0;
            itemCommand = null;
            checkCommand = null;
            createTime = null;
            checkBackground = null;
            fileName = null;
            iconCommand = null;
        }
        // Mask 0xd: when only checkVisible changed (0x2 & 0xd == 0), the name, time and background
        // are left as they are.
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, fileName);
            TextViewBindingAdapter.setText(this.timeText, createTime);
            ViewBindingAdapter.setBackground(this.checkBox, checkBackground);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The whole row and its image share itemCommand, the icon runs iconCommand and the
            // checkbox runs checkCommand.
            ViewAdapter.onClickCommand(this.contentLayout, itemCommand, false);
            ViewAdapter.onClickCommand(this.itemImage, itemCommand, false);
            ViewAdapter.onClickCommand(this.ivIcon, iconCommand, false);
            ViewAdapter.onClickCommand(this.checkBox, checkCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // Runs only when visibility was computed in this pass, so a fileBean-only change (bit
            // 0) leaves the checkbox visibility untouched.
            this.checkBox.setVisibility(checkVisibility);
        }
    }
}
