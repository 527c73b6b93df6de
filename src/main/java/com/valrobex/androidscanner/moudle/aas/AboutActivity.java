/*
 * Shows the app's version in the about screen and closes the screen on back. The view model is
 * built by the shared app factory, and the base activity wires the layout and binding around it.
 */
package com.valrobex.androidscanner.moudle.aas;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.bootstrap.AppGlobals;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityAboutBinding;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 关于我们: the app's version; the back button closes the screen.
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding, AasVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public int initVariableId() {
        // The binding variable id under which the base activity sets the view model. It must match
        // the layout's variable.
        return 8;
    }

    @Override
    public AasVM initViewModel() {
        // The view model is created through the app-wide factory, so one built by that factory is
        // returned for this activity.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AasVM.class);
    }

    @Override
    public void initData() {
        // Adds a "V" before the shared version name. A version not yet set prints as "Vnull".
        binding.versionText.setText("V" + AppGlobals.versionName.getValue());
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
