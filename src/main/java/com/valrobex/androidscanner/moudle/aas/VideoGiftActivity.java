package com.valrobex.androidscanner.moudle.aas;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.valrobex.androidscanner.R;
import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityVideoGiftBinding;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The account menu's video-gift page (watch a video for a gift). Its layout holds no views the code
 * reads; with no video ad served nothing is given.
 */
public class VideoGiftActivity extends BaseActivity<ActivityVideoGiftBinding, AasVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_gift;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public AasVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AasVM.class);
    }
}
