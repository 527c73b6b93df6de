package com.valrobex.androidscanner.ad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.databinding.ActivityAgreementContentBaseBinding;

import ui.task.ClickHandler;

/**
 * An agreement shown in a web view under its title; the back image walks the page history and
 * closes the screen when there is none (ClickHandler 23).
 */
public class AgreementContentActivity extends AppCompatActivity {
    public static final int AGREEMENT_CODE = 0;
    private ActivityAgreementContentBaseBinding binding;

    public ActivityAgreementContentBaseBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_agreement_content_base);
        binding.backImage.setOnClickListener(new ClickHandler(this, 23));
    }
}
