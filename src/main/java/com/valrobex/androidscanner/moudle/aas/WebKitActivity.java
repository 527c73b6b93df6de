package com.valrobex.androidscanner.moudle.aas;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityWebKitBinding;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * Shows one of the app's documents in a web view: extra "key" is "yinsi" for the privacy policy
 * and "xieyi" for the user agreement, the same pages the agreement screen (WebViewActivity) shows.
 * Links open inside the view.
 */
public class WebKitActivity extends BaseActivity<ActivityWebKitBinding, AasVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_kit;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public AasVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AasVM.class);
    }

    @Override
    public void initData() {
        String key = getIntent().getStringExtra("key");
        boolean privacy = "yinsi".equals(key);
        setTitle(privacy ? "隐私政策" : "用户协议");
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl("file:///android_asset/agreement/" + (privacy ? "privacy.html" : "user.html"));
    }
}
