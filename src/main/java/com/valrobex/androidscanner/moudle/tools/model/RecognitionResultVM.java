package com.valrobex.androidscanner.moudle.tools.model;

import repository.AasDataRepository;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Carries no state of its own; it only passes the application and repository up.
 */
public final class RecognitionResultVM extends BaseViewModel<AasDataRepository> {
    public RecognitionResultVM(Application application, AasDataRepository aasDataRepository) {
        super(application, aasDataRepository);
    }
}
