/*
 * View model for a registration screen. It exposes an observable account string and an agreement
 * flag for the view to bind to, plus a command that delegates to ScanActionHandler.
 */
package com.valrobex.androidscanner.moudle.register.model;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

import app.listeners.ScanActionHandler;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class RegisterVM extends BaseViewModel<DataModel> {
    public static final int defaultFlag = 0;
    //通过ObservableField的set和get,即可把数据和View绑定
    public ObservableField<String> account = new ObservableField<>("");
    /**
     * Unlike account, this field has no initial value, so it reads as null rather than false until
     * something sets it.
     */
    public ObservableField<Boolean> agreed = new ObservableField<>();

    /**
     * Each execution of the command runs a ScanActionHandler built with this view model and the
     * code 8.
     */
    public BindingCommand registerCommand = new BindingCommand(new ScanActionHandler(this, 8));

    public RegisterVM(@NonNull Application application, DataModel repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
    }

}
