package com.valrobex.androidscanner.discern.activity;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The text screen's leave-without-saving answer from the save dialog: the screen closes.
 */
public final class SaveResultCallback implements Function0<Boolean> {
    public final Activity activity;

    public SaveResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean invoke() {
        activity.finish();
        return Boolean.TRUE;
    }
}
