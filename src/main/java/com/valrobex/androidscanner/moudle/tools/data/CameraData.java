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

    /** The crop stage is on (a picture was taken or picked); off again for the live preview. */
    public boolean enabled;
    /** A picture is in the crop view. */
    public boolean loading;
    /** A shot, or the upload of its crop, is under way. */
    public boolean capturing;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChange();
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyChange();
    }

    public final void setCapturing(boolean capturing) {
        this.capturing = capturing;
        notifyChange();
    }
}
