package com.valrobex.androidscanner.discern.activity;

import android.app.Activity;

import IiiI1IlIl1.iI1I1ilI1i_2;

/**
 * The text screen's leave-without-saving answer from the save dialog: the screen closes.
 */
public final class SaveResultCallback implements iI1I1ilI1i_2<Boolean> {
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
