/*
 * View model for the welcome screen; it passes the application and DataModel to BaseViewModel and
 * adds nothing else.
 */
package com.valrobex.androidscanner.moudle.aas.model;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AasVM extends BaseViewModel<DataModel> {

    public AasVM(@NonNull Application application, DataModel repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
    }
}
