/*
 * Holds the selected tool index as LiveData for the tools screen to observe and update.
 */
package com.valrobex.androidscanner.moudle.main.model;

import data.DataModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import checks.NullChecks;

import me.goldze.mvvmhabit.base.BaseViewModel;

public final class ToolsVM extends BaseViewModel<DataModel> {
    public MutableLiveData<Integer> selectedIndex;

    public ToolsVM(Application myApplication, DataModel aasDataRepository) {
        super(myApplication, aasDataRepository);
        NullChecks.checkNotNullParameter(myApplication, "myApplication");
        NullChecks.checkNotNullParameter(aasDataRepository, "aasDataRepository");
        // Starts at 0, so an observer gets a value as soon as it subscribes.
        selectedIndex = new MutableLiveData<>(0);
    }
}
