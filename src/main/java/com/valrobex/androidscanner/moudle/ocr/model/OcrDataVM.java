package com.valrobex.androidscanner.moudle.ocr.model;

import repository.OcrRepository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class OcrDataVM extends BaseViewModel<OcrRepository> {

    public ObservableField<String> resultText=new ObservableField();

    public OcrDataVM(@NonNull Application application, OcrRepository model) {
        super(application, model);
    }

    @Override
    public void onDestroy() {
    }
}
