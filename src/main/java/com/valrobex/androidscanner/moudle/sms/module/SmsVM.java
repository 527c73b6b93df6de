/*
 * View model for the SMS screen; it passes the application and DataModel to its base and leaves
 * both lifecycle hooks empty.
 */
package com.valrobex.androidscanner.moudle.sms.module;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SmsVM extends BaseViewModel<DataModel> {
    public SmsVM(@NonNull Application application, DataModel dataModel) {
        super(application, dataModel);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
