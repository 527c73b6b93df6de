/*
 * Holds two observable text values, account and password, for a data-bound screen, and passes the
 * application and the data repository to the base view model.
 */
package com.valrobex.androidscanner.moudle.login.module;

import data.DataModel;

import android.app.Application;

import androidx.databinding.ObservableField;

import runtime.Intrinsics;

import me.goldze.mvvmhabit.base.BaseViewModel;

public final class BindVM extends BaseViewModel<DataModel> {

    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public BindVM(Application application,
                  DataModel aasDataRepository) {
        super(application,aasDataRepository);
        // Both arguments must be non-null; the base constructor has already received them by the
        // time they are checked.
        Intrinsics.checkNotNullParam(application,"application");
        Intrinsics.checkNotNullParam(aasDataRepository,"aasDataRepository");
    }
}
