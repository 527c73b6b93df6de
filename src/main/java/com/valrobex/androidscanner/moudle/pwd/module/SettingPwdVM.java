/*
 * View model for a password-setting screen. It exposes one observable password string for the view
 * to bind to, and passes the application and DataModel repository to the base view model.
 */
package com.valrobex.androidscanner.moudle.pwd.module;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SettingPwdVM extends BaseViewModel<DataModel> {
    //通过ObservableField的set和get,即可把数据和View绑定
    public ObservableField<String> password= new ObservableField<>();

    public SettingPwdVM(@NonNull Application application, DataModel repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
    }
}
