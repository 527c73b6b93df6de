/*
 * View model for the login form that holds observable phone, password and submit-enabled fields
 * for the layout to bind to. Each field starts with a null value, and onDestroy is overridden with
 * an empty body.
 */
package com.valrobex.androidscanner.moudle.login.module;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class LoginVM extends BaseViewModel<DataModel> {
    public ObservableField<String> password; // 密码
    public ObservableField<String> phone; // 电话号码
    public ObservableField<Boolean> submitEnabled; // 可用

    public LoginVM(@NonNull Application application, DataModel model) {
        super(application, model);
        this.phone = new ObservableField<>();
        this.password = new ObservableField<>();
        this.submitEnabled = new ObservableField<>();
    }

    @Override
    public void onDestroy() {
    }
}
