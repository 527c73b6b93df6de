package com.valrobex.androidscanner.moudle.tools.data;

import androidx.databinding.BaseObservable;

public final class CameraData extends BaseObservable {

    public boolean checked;

    /**
     * Bound views are notified only through this setter. Writing checked directly refreshes
     * nothing.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(1);
    }
}
