/*
 * Implements the view binding interface with a root accessor and no view fields.
 */
package com.valrobex.androidscanner.databinding;

public final class DownloadConfirmDialogBinding implements androidx.viewbinding.ViewBinding {

    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return null;
    }

}
