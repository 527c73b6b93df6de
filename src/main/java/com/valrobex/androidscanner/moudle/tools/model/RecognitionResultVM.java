/*
 * A view model over DataModel that defines nothing beyond a constructor, which passes the
 * application and repository straight to BaseViewModel.
 */
package com.valrobex.androidscanner.moudle.tools.model;

import data.DataModel;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public final class RecognitionResultVM extends BaseViewModel<DataModel> {
    public RecognitionResultVM(Application application, DataModel aasDataRepository) {
        super(application, aasDataRepository);
    }
}
