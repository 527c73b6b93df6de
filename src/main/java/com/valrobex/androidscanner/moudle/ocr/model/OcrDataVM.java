/*
 * Holds an observable result string for the ticket recognition screen; TicketOcrActivity gets this
 * view model through AppViewModelFactory.
 */
package com.valrobex.androidscanner.moudle.ocr.model;

import data.DataModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class OcrDataVM extends BaseViewModel<DataModel> {

    public ObservableField<String> resultText=new ObservableField();

    public OcrDataVM(@NonNull Application application, DataModel model) {
        super(application, model);
    }

    @Override
    public void onDestroy() {
    }
}
