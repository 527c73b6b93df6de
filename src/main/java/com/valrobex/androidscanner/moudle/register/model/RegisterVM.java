package com.valrobex.androidscanner.moudle.register.model;

import data.AppRepository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import command.FileAction;

import app.listeners.ScanActionHandler;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class RegisterVM extends BaseViewModel<AppRepository> {
    public static final int defaultFlag = 0;
    //通过ObservableField的set和get,即可把数据和View绑定
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableField<Boolean> agreed = new ObservableField<>();

    public FileAction registerCommand = new FileAction(new ScanActionHandler(this, 8));

    public RegisterVM(@NonNull Application application, AppRepository repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
    }

}
