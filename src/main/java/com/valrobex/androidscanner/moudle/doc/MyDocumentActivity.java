/*
 * Lists the user's saved documents. The base activity binds the layout to a FileVM from the app
 * factory, and initData then asks that view model to load.
 */
package com.valrobex.androidscanner.moudle.doc;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityMyDocumentBinding;
import com.valrobex.androidscanner.moudle.main.model.FileVM;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 我的文档: the signed-in user's saved files, listed by the file view model from the database.
 */
public class MyDocumentActivity extends BaseActivity<ActivityMyDocumentBinding, FileVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_document;
    }

    @Override
    public int initVariableId() {
        // The binding variable id for the view model. It must match the variable declared in the
        // layout.
        return 8;
    }

    @Override
    public FileVM initViewModel() {
        // FileVM comes from the shared app factory, so the view model's own code decides what the
        // list holds and where it comes from.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(FileVM.class);
    }

    @Override
    public void initData() {
        // Loading starts only here, once binding and view model exist.
        viewModel.loadData();
    }
}
