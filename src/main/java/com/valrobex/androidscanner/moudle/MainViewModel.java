package com.valrobex.androidscanner.moudle;

import data.AppRepository;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * View model holding no state of its own, so onDestroy has nothing to release.
 */
public class MainViewModel extends BaseViewModel<AppRepository> {
    public MainViewModel(@NonNull Application application, AppRepository repository) {
        super(application,repository);
    }
    @Override
    public void onDestroy() {
    }
}
