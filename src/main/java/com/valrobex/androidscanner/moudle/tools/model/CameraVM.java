package com.valrobex.androidscanner.moudle.tools.model;

import repository.AasDataRepository;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Adds nothing beyond the base view model; it only fixes the repository type.
 */
public final class CameraVM extends BaseViewModel<AasDataRepository> {
    public CameraVM(Application application, AasDataRepository aasDataRepository) {
        super(application, aasDataRepository);
    }
}
