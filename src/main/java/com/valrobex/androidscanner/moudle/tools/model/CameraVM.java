/*
 * A DataModel-backed view model with no behaviour of its own; its constructor only forwards both
 * arguments to BaseViewModel.
 */
package com.valrobex.androidscanner.moudle.tools.model;

import data.DataModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public final class CameraVM extends BaseViewModel<DataModel> {
    public CameraVM(Application application, DataModel aasDataRepository) {
        super(application, aasDataRepository);
    }
}
